package unnamed;

public final class DuplicateContactsViewModelFactory implements i33 {
    public final xr6<ContactsRepository> firstProvider;
    public final xr6<ContactsPreferences> secondProvider;

    public DuplicateContactsViewModelFactory(xr6<ContactsRepository> firstProvider, xr6<ContactsPreferences> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        return new DuplicateContactsViewModel(this.firstProvider.get(), this.secondProvider.get());
    }
}
