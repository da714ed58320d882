/*
 * Builds a fresh MemoryAnalysisViewModel on every get() call, taking app and repository
 * dependencies from their providers at that moment, so nothing is cached here.
 */
package unnamed;

public final class MemoryAnalysisViewModelFactory implements InjectedProvider {
    public final ProviderRef<AppNavigator> appProvider;
    public final ProviderRef<CleaningEvents> repositoryProvider;

    public MemoryAnalysisViewModelFactory(ProviderRef<AppNavigator> appProvider, ProviderRef<CleaningEvents> repositoryProvider) {
        this.appProvider = appProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        return new MemoryAnalysisViewModel(appProvider.get(), repositoryProvider.get());
    }
}
