// Stands in for media3's ExoPlayer implementation as R8 renamed it into the app's package: the analytics collector,
// video output and listener set that FirstFrameRenderedTask uses, and its component listener.
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

public class PlayerCore {
    public AnalyticsCollector analyticsCollector;
    public Object videoOutput;
    public ListenerSet<Player.Listener> listeners;

    public static class InternalListener {
        public PlayerCore this$0;
    }
}
