/*
 * Builds a fresh MemoryAnalysisViewModel on every get() call, taking app and repository
 * dependencies from their providers at that moment, so nothing is cached here.
 */
package unnamed;

public final class MemoryAnalysisViewModelFactory implements InjectedProvider {
    public final ProviderRef<AppDependency> appProvider;
    public final ProviderRef<RepositoryDependency> repositoryProvider;

    public MemoryAnalysisViewModelFactory(ProviderRef<AppDependency> appProvider, ProviderRef<RepositoryDependency> repositoryProvider) {
        this.appProvider = appProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        return new MemoryAnalysisViewModel(appProvider.get(), repositoryProvider.get());
    }
}
