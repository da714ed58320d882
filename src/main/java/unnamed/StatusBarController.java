/*
 * Overrides b(boolean) of aj9. For true, it clears FLAG_TRANSLUCENT_NAVIGATION on b, adds
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and passes SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR to e. For
 * false, it passes that same flag to f.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarController extends aj9 {

    public StatusBarController(Window window, dy7 typefaceCompat) {
        super(window, typefaceCompat);
    }

    @Override
    public final void b(boolean setTransparentForWindowDecor) {
        if (setTransparentForWindowDecor) {
            b.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            b.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            e(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            f(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
