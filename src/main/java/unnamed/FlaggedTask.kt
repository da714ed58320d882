package unnamed

/**
 * [BackNavigator] carrying a mutable [dirty] flag.
 */
class FlaggedTask(
    navigator: NavigatorHost,
) : BackNavigator(navigator) {
    /**
     * Starts false; nothing in this class reads or changes it.
     */
    var dirty: Boolean = false
}
