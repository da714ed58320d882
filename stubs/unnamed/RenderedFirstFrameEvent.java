// Stands in for the R8 lambda of media3's ExoPlayer implementation that tells each player listener the first frame
// was rendered.
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class RenderedFirstFrameEvent implements ListenerSet.Event<Player.Listener> {
    @Override
    public void invoke(Player.Listener listener) {
        listener.onRenderedFirstFrame();
    }
}
