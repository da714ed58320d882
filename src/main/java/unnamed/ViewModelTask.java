/*
 * Runs the task from a Config for a category fragment, or sends navigation back to its start when
 * no category is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
public final class ViewModelTask implements Function0 {
    public final CategoryPlaceholderFragment viewModel;
    public final Config params;

    public ViewModelTask(CategoryPlaceholderFragment viewModel, Config params) {
        this.viewModel = viewModel;
        this.params = params;
    }

    @Override
    public final Object invoke() {
        CategoryPlaceholderFragment categoryPlaceholderFragment = this.viewModel;
        ToolCategory category = categoryPlaceholderFragment.category;
        // With a category, a new ParamsWorker bound to the fragment's main activity runs
        // params.getTask(); otherwise the fragment's viewModel is popped to its start.
        if (category != null) {
            ParamsWorker paramsWorker = new ParamsWorker(category, categoryPlaceholderFragment.getMainActivity());
            paramsWorker.execute(params.getTask());
        } else {
            ViewModelState viewModelState = categoryPlaceholderFragment.viewModel;
            if (viewModelState != null) {
                NavigationViewModel.popToStart(viewModelState);
            } else {
                // Reached only when both category and viewModel are null; it throws Kotlin's
                // uninitialized-property exception, so throw null never runs.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
