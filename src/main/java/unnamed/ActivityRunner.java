/*
 * Runs one of two deferred actions chosen by the kind given at construction. Kind 0 resets the
 * main activity's top bar when there is one and then updates the category fragment's compression
 * banners; any other kind casts the target to yads.m83 and returns the result of a static call on
 * it.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityRunner implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        Object target = this.target;
        switch (currentKind) {
            case 0:
                CategoryFragment fragment = (CategoryFragment) target;
                int defaultStartIndex = CategoryFragment.DEFAULT_START_INDEX;
                MainActivity activity = fragment.getMainActivity();
                // A null activity skips the reset, but the banners are still updated.
                if (activity != null) {
                    activity.resetTopBar();
                }
                fragment.updateCompressionBanners();
                return Unit.INSTANCE;
            default:
                return yads.m83.y((yads.m83) target);
        }
    }
}
