package unnamed

/**
 * The placeholder step's view model: its continue (and back) goes on to the category's next step,
 * or to the start when the step has no category.
 */
class ViewModelState(navigator: AppNavigator) : NavigationViewModel(navigator) {

    fun routeIntent(fragment: CategoryPlaceholderFragment) {
        val category = fragment.findCategory(null)
        if (category == null) {
            popToStart(this)
            return
        }
        ParamsWorker(category, fragment.getMainActivity()).execute(fragment.findCategoryStep(null).task)
    }
}
