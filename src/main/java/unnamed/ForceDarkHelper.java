/*
 * Opts the given view out of the system's automatic force-dark recoloring.
 */
package unnamed;

import android.view.View;

public final class ForceDarkHelper {
    public static void disableForceDark(View rootView) {
        rootView.setForceDarkAllowed(false);
    }
}
