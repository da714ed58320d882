package unnamed;

public final class ViewModelFactory2 implements i33 {
    private final xr6<StateRepository> dependencyProvider;
    private final xr6<CleaningEventSource> dispatcherProvider;

    public ViewModelFactory2(xr6<StateRepository> dependencyProvider, xr6<CleaningEventSource> dispatcherProvider) {
        this.dependencyProvider = dependencyProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        StateRepository dependencyHolder = this.dependencyProvider.get();
        CleaningEventSource dispatcherProvider = this.dispatcherProvider.get();
        // getClass() forces a NullPointerException if either provider returned null, before the
        // view model is built.
        dependencyHolder.getClass();
        dispatcherProvider.getClass();
        BaseViewModel boolVM = new BooleanStateViewModel(dependencyHolder);
        // Cleaning events are observed before the view model is handed out.
        boolVM.observeCleaningEvents(dispatcherProvider);
        return boolVM;
    }
}
