/*
 * Adapter that casts its single target according to which method is called. invoke reads the
 * target as a player state and sends its playback state to a player listener. a passes the target
 * and both floats to a static helper. A target of the wrong type throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.Player;

public final class PlaybackStateNotifier implements androidx.media3.common.util.ListenerSet.Event, com.zmaticoo.sdk.flow.components.endcard.template.a {
    public final Object target;

    public PlaybackStateNotifier(Object target) {
        this.target = target;
    }

    @Override
    public void a(float w, float h) {
        com.zmaticoo.sdk.flow.components.endcard.template.i.c((com.zmaticoo.sdk.flow.components.endcard.v) this.target, w, h);
    }

    @Override
    public void invoke(Object listener) {
        PlayerState state = (PlayerState) this.target;
        ((Player.Listener) listener).onPlaybackStateChanged(state.playbackState);
    }
}
