/*
 * Toggles layout suppression on a ViewGroup. On API 29 and above, suppressLayout is called
 * directly. On older versions each call tries it while legacyApiAvailable is true, and the first
 * NoSuchMethodError clears that flag so every later call does nothing.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class ViewGroupHelper {
    public static boolean legacyApiAvailable = true;

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupApi.suppressLayout(viewGroup, suppress);
            return;
        }
        if (legacyApiAvailable) {
            try {
                ViewGroupApi.suppressLayout(viewGroup, suppress);
            } catch (NoSuchMethodError unused) {
                legacyApiAvailable = false;
            }
        }
    }

    public static final class ViewGroupApi {
        public static int getDrawingOrder(ViewGroup viewGroup, int index) {
            return viewGroup.getChildDrawingOrder(index);
        }

        public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
            viewGroup.suppressLayout(suppress);
        }
    }
}
