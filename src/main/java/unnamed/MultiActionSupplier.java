/*
 * Runs one action chosen by kind on a stored target and returns its result. Kind one, kind two and
 * any other kind each call a static method on the target's own type. The target must match the
 * kind, or the cast throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class MultiActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MultiActionSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    BaseFragment2 fragment = (DuplicateVideosFragment) target;
                    int classInit = DuplicateVideosFragment.CLASS_INIT;
                    // Kind zero logs the grant event first, then starts the duplicate-videos flow
                    // from the fragment's main activity with an empty map, and returns Unit.
                    AnalyticsTracker.Companion.getInstance().logEvent("fake_dvideos_result_btn_grant");
                    new FunctionStarter(ScreenType.DUPLICATE_VIDEOS, fragment.getMainActivity(), null, false, MapsKt.emptyMap(), true, true).startFunction();
                    return Unit.INSTANCE;
                }
            case 1:
                return ServiceProvider.R2((ServicesRegistry) target);
            case 2:
                return yads.kw2.q((yads.kw2) target);
            default:
                return yads.m83.P0((yads.m83) target);
        }
    }
}
