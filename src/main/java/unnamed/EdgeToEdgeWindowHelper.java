/*
 * Overrides the status-bar appearance toggle for a window, working through the window and
 * system-UI flag helpers.
 */
package unnamed;

import android.view.Window;

public class EdgeToEdgeWindowHelper extends WindowFlagsBase {
    public EdgeToEdgeWindowHelper(final Window window, final SystemBarController controller) {
        super(window, controller);
    }

    @Override
    public final void setLightStatusBar(final boolean b) {
        // Turning it on clears one window flag and adds another before setting the system-UI bit.
        // Turning it off only clears that bit and leaves the window flags alone.
        if (b) {
            final Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            this.addSystemUiFlags(8192);
            return;
        }
        this.clearSystemUiFlags(8192);
    }
}
