package unnamed

/**
 * [NavigationViewModel] carrying a mutable [dirty] flag.
 */
class FlaggedTask(
    navigator: AppNavigator,
) : NavigationViewModel(navigator) {
    /**
     * Starts false; nothing in this class reads or changes it.
     */
    var dirty: Boolean = false
}
