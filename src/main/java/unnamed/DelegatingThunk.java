/*
 * No-argument callback whose action is chosen by id. Id 0 activates a JunkFragment's scan
 * controller when one exists. Id 1 selects the subsyear subscription on a PayWallFragment's view
 * model. Id 2 sends a QuickScanFragment's view model a navigation command wrapping a
 * CloseDirection. Any other id returns ServiceProvider.s for the services registry. Branches 0 to
 * 2 return Unit.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DelegatingThunk implements NoArgFunction {
    public final int id;
    public final Object target;

    public DelegatingThunk(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0: {
                ScanController controller = ((JunkFragment) target).controller;
                if (controller != null) {
                    controller.setActive(true);
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                PayWallFragment payWallFragment = (PayWallFragment) target;
                int screenId = PayWallFragment.SCREEN_ID;
                payWallFragment.getViewModel().onSubscriptionSelected("subsyear");
                return UnitResult.INSTANCE;
            }
            case 2: {
                NavigationViewModel viewModel = ((QuickScanFragment) target).viewModel;
                if (viewModel == null) {
                    NullChecks.throwUninitialized("viewModel");
                    // throw null tells the compiler this path ends, so a null viewModel never
                    // reaches navigateTo.
                    throw null;
                }
                CloseDirection direction = new CloseDirection();
                viewModel.navigateTo(new NavigationCommand(direction, true));
                return UnitResult.INSTANCE;
            }
            default:
                return ServiceProvider.s((ServicesRegistry) target);
        }
    }
}
