/*
 * Runs an action chosen by kind on a stored target and returns its result. Kind zero calls
 * updateSelectedCount on the fragment's view model, while kind one and any other kind call static
 * methods on the target's own type.
 */
package unnamed;

import kotlin.Unit;
public final class ViewModelActionSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ViewModelActionSupplier(Object target, int kind) {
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
                    DuplicateContactsViewModel viewModel = ((DuplicateContactsFragment) target).viewModel;
                    // A viewModel that was never set raises Kotlin's uninitialized-property
                    // exception rather than a NullPointerException.
                    if (viewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    viewModel.updateSelectedCount();
                    return Unit.INSTANCE;
                }
            case 1:
                return yads.m83.C((yads.m83) target);
            default:
                return yads.vu0.y((yads.vu0) target);
        }
    }
}
