package unnamed

/** The scheduler screen's view model: its way back goes through the navigator. */
class SchedulerViewModel(navigator: AppNavigator) : NavigationViewModel(navigator)
