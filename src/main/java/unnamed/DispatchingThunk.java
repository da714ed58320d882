/*
 * Function0 that runs one of six actions on its target chosen by kind. Kind 0 handles back
 * navigation for PhotoCompressionFragment, kind 2 reports whether TrashFragment is busy, and kinds
 * 1, 3, 4 and the default pass the target to static helpers and return their result.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchingThunk implements Function0 {
    public final int kind;

    public final Object target;

    public DispatchingThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PhotoCompressionFragment fragment = (PhotoCompressionFragment)this.target;
                // While compression runs, a back press stops it instead of leaving the screen.
                if (fragment.isCompressionRunning()) {
                    fragment.stopCompression(BackEvent.ON_BACK_PRESSED);
                } else {
                    NavigationViewModel viewModel = fragment.viewModel;
                    if (viewModel != null) {
                        viewModel.navigateBack(fragment);
                    } else {
                        // An uninitialised viewModel raises the Kotlin lateinit error, so the
                        // following throw null is not reached.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }

            case 1:
                return ServiceProvider.W1((ServicesRegistry)this.target);

            case 2: {
                TrashFragment fragment = (TrashFragment) this.target;
                TrashViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    // True when file processing is underway or the fragment is returning from
                    // another activity.
                    return viewModel.getFileState().isProcessing() || fragment.isReturningFromActivity;
                }
                // Reached only when viewModel is still null.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            case 3: {
                return yads.ej0.f((yads.ej0) this.target);
            }

            case 4: {
                return yads.mw2.b((yads.mw2) this.target);
            }

            default: {
                return yads.vu0.M((yads.vu0) this.target);
            }
        }
    }
}
