/*
 * Each get builds a new PersonalizedTipsViewModel, reading both providers afresh and null-checking
 * both values through getClass. The first provider's value is the model's only constructor
 * argument, and the model subscribes to the cleaning events before it is returned.
 */
package unnamed;

public final class ProviderFactory implements i33 {
    public final xr6<AppNavigator> firstProvider;
    public final xr6<CleaningEvents> secondProvider;

    public ProviderFactory(xr6<AppNavigator> firstProvider, xr6<CleaningEvents> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        AppNavigator repository = this.firstProvider.get();
        CleaningEvents cleaningEvents = this.secondProvider.get();
        repository.getClass();
        cleaningEvents.getClass();
        NavigationViewModel viewModel = new PersonalizedTipsViewModel(repository);
        viewModel.observeCleaningEvents(cleaningEvents);
        return viewModel;
    }
}
