/*
 * A Function0 that runs one action on its target, chosen by kind. Kind 0 reloads the
 * duplicate-photos view model, and kind 2 starts the Wi-Fi security first-step scan with true;
 * both return Unit.INSTANCE. Kind 1 and any other value hand off to static helpers and return
 * their results.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelDispatcher implements Function0 {
    // selects the target and the action run on it
    public final int kind;
    public final Object target;

    public ViewModelDispatcher(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object target = this.target;
        // The target's type must match kind: DuplicatePhotosFragment for 0, ServicesRegistry for
        // 1, WifiSecurityFragment for 2 and yads.m83 otherwise.
        switch (kind) {
            case 0: {
                final DuplicatePhotosViewModel viewModel = ((DuplicatePhotosFragment) target).viewModel;
                // An unset viewModel throws UninitializedPropertyAccessException out of invoke.
                // Unlike kind 0 of FragmentBinder, nothing here catches it.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.reload();
                return Unit.INSTANCE;
            }
            case 1: {
                // kind 1 returns the ServiceProvider.m0 result rather than Unit.INSTANCE.
                return ServiceProvider.m0((ServicesRegistry) target);
            }
            case 2: {
                final WifiSecurityFragment wifiSecurityFragment = (WifiSecurityFragment) target;
                final int zero = WifiSecurityFragment.ZERO;
                wifiSecurityFragment.startStep1Scan(true);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 and 2, including negative values, arrives here.
            default: {
                return yads.m83.i1((yads.m83) target);
            }
        }
    }
}
