package unnamed

/** The privacy screen's view model: it routes the continue button on through the navigator. */
class PrivacyViewModel(navigator: AppNavigator) : NavigationViewModel(navigator)
