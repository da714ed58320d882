/*
 * Builds a new BooleanStateViewModel on every get call from the AppNavigator and CleaningEvents
 * instances taken from the two providers. The view model is subscribed to the cleaning events
 * before it is returned.
 */
package unnamed;

public final class ViewModelFactory2 implements i33 {
    private final xr6<AppNavigator> dependencyProvider;
    private final xr6<CleaningEvents> dispatcherProvider;

    public ViewModelFactory2(xr6<AppNavigator> dependencyProvider, xr6<CleaningEvents> dispatcherProvider) {
        this.dependencyProvider = dependencyProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        AppNavigator dependencyHolder = this.dependencyProvider.get();
        CleaningEvents dispatcherProvider = this.dispatcherProvider.get();
        // These getClass calls act as null checks, throwing NullPointerException before
        // construction.
        dependencyHolder.getClass();
        dispatcherProvider.getClass();
        NavigationViewModel boolVM = new BooleanStateViewModel(dependencyHolder);
        boolVM.observeCleaningEvents(dispatcherProvider);
        return boolVM;
    }
}
