/*
 * Event that passes the stored skip-silence flag to each listener through
 * onSkipSilenceEnabledChanged, casting the listener without a check.
 */
package unnamed;
import androidx.media3.common.util.ListenerSet;

// ExoPlayer skip silence listener
public final class SkipSilenceListener implements ListenerSet.Event {
    public final boolean enabled;

    public SkipSilenceListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).onSkipSilenceEnabledChanged(this.enabled);
    }
}
