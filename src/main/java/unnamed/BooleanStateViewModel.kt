package unnamed

class BooleanStateViewModel(
    appRouter: NavigationHost
) : BackNavigator(appRouter) {
    /**
     * This is a plain field, so nothing observes it or is notified when it changes.
     */
    var isEnabled = false
}
