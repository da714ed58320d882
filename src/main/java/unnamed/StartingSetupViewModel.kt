package unnamed

/** The onboarding setup steps' view model: leaving them goes back through the navigator. */
class StartingSetupViewModel(navigator: AppNavigator) : NavigationViewModel(navigator)
