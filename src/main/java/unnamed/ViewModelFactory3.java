/*
 * Factory whose get builds a new PasswordHackingViewModel on every call, taking a
 * PasswordRepository and AppPreferences from two xr6 providers and a PasswordCrypto from a jp1
 * provider, in that order.
 */
package unnamed;

public final class ViewModelFactory3 implements i33 {
    public final xr6<PasswordRepository> repositoryProvider;
    public final xr6<AppPreferences> preferencesProvider;
    public final jp1 cryptoProvider;

    public ViewModelFactory3(xr6 repositoryProvider, xr6 preferencesProvider, jp1 cryptoProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.cryptoProvider = cryptoProvider;
    }

    @Override
    public final Object get() {
        PasswordRepository passwordRepository = this.repositoryProvider.get();
        AppPreferences preferences = this.preferencesProvider.get();
        // The jp1 result is cast, so a value that is not a PasswordCrypto throws
        // ClassCastException.
        PasswordCrypto passwordCrypto = (PasswordCrypto) this.cryptoProvider.get();
        return new PasswordHackingViewModel(passwordRepository, preferences, passwordCrypto);
    }
}
