/*
 * One object serves three callback interfaces, each reading the same stored target as a different
 * type. handle passes a provider to a crash-reporting deferred proxy, invoke replays a playback
 * snapshot's loading flag to a player listener, and a forwards to a static analytics helper. For a
 * given target, only the methods whose cast matches its actual type can succeed.
 */
package unnamed;

import androidx.media3.common.Player;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class LoadingStateListener implements Deferred.DeferredHandler, ListenerRegistry.Event, com.zmaticoo.sdk.video.exo.util.m {
    public final Object target;

    public LoadingStateListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    @Override
    public void invoke(Object obj) {
        PlaybackSnapshot state = (PlaybackSnapshot) this.target;
        Player.Listener listener = (Player.Listener) obj;
        // Both callbacks receive the same loading flag, so a listener that implements either one
        // sees the change.
        listener.onLoadingChanged(state.loading);
        listener.onIsLoadingChanged(state.loading);
    }

    @Override
    public void a(Object obj) {
        com.zmaticoo.sdk.video.exo.analytics.d.a((com.zmaticoo.sdk.video.exo.analytics.a) this.target,
                (com.zmaticoo.sdk.video.exo.analytics.b) obj);
    }
}
