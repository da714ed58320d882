package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper2 {
    // 16 is the mask for the light navigation bar appearance
    public static void applyAppearance(WindowInsetsController windowInsetsController, int appearance) {
        // setSystemBarsAppearance changes only the bits inside mask 16, so other bar appearance
        // flags stay as they are.
        windowInsetsController.setSystemBarsAppearance(appearance, 16);
    }
}
