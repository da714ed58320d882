/*
 * Builds a duplicate-contacts view model on request from two injected providers, one for
 * navigation and one for cleaning events.
 */
package unnamed;

import javax.inject.Provider;

public final class DuplicateContactsViewModelFactory implements Provider<DuplicateContactsViewModel> {
    public final Provider<AppNavigator> firstProvider;
    public final Provider<CleaningEvents> secondProvider;

    public DuplicateContactsViewModelFactory(Provider<AppNavigator> firstProvider, Provider<CleaningEvents> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final DuplicateContactsViewModel get() {
        // Both providers are asked again on every call, navigator first, so each call gets a new
        // view model.
        return new DuplicateContactsViewModel(this.firstProvider.get(), this.secondProvider.get());
    }
}
