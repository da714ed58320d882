/*
 * A deferred no-argument action whose integer kind picks a branch and whose target is cast to the
 * type that branch needs. Kind 0 logs a back-button analytics event and routes through the photos
 * fragment's navigation view model, and kind 1 calls popToRoot with the setup fragment's view
 * model. Kind 2 and any other value pass the target to external static helpers and return their
 * result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
public final class DeferredSimpleTask implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredSimpleTask(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DuplicatePhotosFragment owner = (DuplicatePhotosFragment) this.target;
                int category = DuplicatePhotosFragment.INIT_MARKER;
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                analytics.logEvent("fake_dphotos_result_btn_back");
                // The analytics event is sent before the viewModel check, so it is logged even
                // when a missing viewModel then throws.
                NavigationViewModel navigationViewModel = owner.viewModel;
                if (navigationViewModel != null) {
                    navigationViewModel.routeIntent(owner);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            case 1: {
                SetupFragment setupFragment = (SetupFragment) this.target;
                SetupViewModel setupViewModel = setupFragment.viewModel;
                // An unset viewModel raises the Kotlin uninitialized-property exception before
                // popToRoot runs; the throw null is never reached.
                if (setupViewModel != null) {
                    NavigationViewModel.popToRoot(setupViewModel);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            case 2:
                return yads.m83.j1((yads.m83) this.target);
            default:
                return yads.vx2.e((yads.vx2) this.target);
        }
    }
}
