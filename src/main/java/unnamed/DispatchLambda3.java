/*
 * One invokable that picks its action from an integer kind fixed at construction, so a single
 * class serves several screens. Kind 0 logs a back-button event on the duplicate-contacts result
 * screen and routes through its view model. Kind 1 triggers back navigation on the
 * photo-compression screen. Any other kind hands the target to yads.vu0.H.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchLambda3 implements Function0 {
    
    public final int kind;
    /**
     * Its runtime type must match the kind: a contacts fragment for 0, a compression fragment for
     * 1, a yads.vu0 otherwise, or the cast fails.
     */
    public final Object target;
    
    public DispatchLambda3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        Object receiver = this.target;
        
        switch (currentKind) {
            case 0: {
                final DuplicateContactsFragment fragment = (DuplicateContactsFragment) receiver;
                int zeroValue = DuplicateContactsFragment.ZERO_VALUE;
                AnalyticsTracker.Companion.getInstance().logEvent("fake_dcontacts_result_btn_back");
                // The analytics event is already logged before this check, so it is recorded even
                // when the view model is missing.
                NavigationViewModel navModel = fragment.viewModel;
                if (navModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                navModel.routeIntent(fragment);
                return Unit.INSTANCE;
            }
            case 1: {
                final PhotoCompressionFragment fragment2 = (PhotoCompressionFragment) receiver;
                int zero = PhotoCompressionFragment.DEFAULT_MODE_INDEX;
                int mode = PhotoCompressionFragment.DEFAULT_MODE_INDEX;
                fragment2.onBackPressed();
                Unit result = Unit.INSTANCE;
                return Unit.INSTANCE;
            }
            default:
                // Unlike the first two cases, this result is whatever the delegate returns, not
                // Unit.
                return yads.vu0.H((yads.vu0) receiver);
        }
    }
}
