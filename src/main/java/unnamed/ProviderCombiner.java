package unnamed;

public final class ProviderCombiner implements Provider3 {
    public final ValueProvider<CoreDependency> coreProvider;
    public final ValueProvider<AuxDependency> auxProvider;

    public ProviderCombiner(final ValueProvider<CoreDependency> coreProvider, final ValueProvider<AuxDependency> auxProvider) {
        super();
        this.coreProvider = coreProvider;
        this.auxProvider = auxProvider;
    }

    /**
     * Fetches core before aux and builds a new CoreComponent on every call, attaching aux only
     * after construction.
     */
    @Override
    public final Object get() {
        final CoreDependency core = this.coreProvider.get();
        final AuxDependency aux = this.auxProvider.get();
        final ComposedComponent component = new CoreComponent(core);
        component.attach(aux);
        return component;
    }
}
