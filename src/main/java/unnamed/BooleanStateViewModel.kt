package unnamed

class BooleanStateViewModel(
    appRouter: NavigationHost
) : NavigationViewModel(appRouter) {
    /**
     * This is a plain field, so nothing observes it or is notified when it changes.
     */
    var isEnabled = false

    /** The answers the navigator hands to the shown screen (Back after handleBackEvent). */
    val navigationEvents = navigator.dialogAnswers
}
