package unnamed

class SetupViewModel(
    factory: ViewModelFactory,
) : NavigationViewModel(factory)
