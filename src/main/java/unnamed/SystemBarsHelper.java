/*
 * Applies a fixed system bars behavior constant to the given WindowInsetsController.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void setBarsBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
