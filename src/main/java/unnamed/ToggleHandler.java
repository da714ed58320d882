/*
 * One-argument function that dispatches by kind. Kind 0 reacts to a Boolean for a
 * DangerousAppsFragment. Any other kind passes target and an r9 argument to nw2.a.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsViewModel;

public final class ToggleHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public ToggleHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                DangerousAppsFragment fragment = (DangerousAppsFragment) target;
                Boolean isActive = (Boolean) obj;
                // The flow goes on only when the value is true and the cleaner's progress has not
                // finished. A false value or finished progress returns Unit and does nothing. A
                // null Boolean throws when unboxed.
                if (isActive.booleanValue()) {
                    DangerousAppsViewModel dangerousAppsViewModel = fragment.viewModel;
                    if (!dangerousAppsViewModel.getCleanerState().getProgressFinished()) {
                        fragment.continueFlow();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                return yads.nw2.a((yads.nw2) target, (yads.r9) obj);
        }
    }
}
