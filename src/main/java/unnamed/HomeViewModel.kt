package unnamed

/** The home screen's navigation: a category card opens that category's tasks. */
class HomeViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {

    /** Set when the informers should reload the next time the home screen resumes. */
    var refreshOnResume = false

    fun onCategoryClick(group: HomeCategoryGroup, completed: Boolean) {
        navigateTo(NavigationCommand(FragmentArgsProvider(mapOf("category_id" to group.category.name)), true))
    }

    fun onSettingsClick() {
        navigateTo(NavigationCommand(SettingsDestination(), true))
    }
}
