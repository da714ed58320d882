/*
 * A provider that, on each get, fetches one core and one auxiliary dependency from injected
 * providers. It builds a CoreComponent from the core, attaches the auxiliary dependency and
 * returns the result.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderCombiner implements Provider3 {
    public final Provider<CoreDependency> coreProvider;
    public final Provider<AuxDependency> auxProvider;

    public ProviderCombiner(final Provider<CoreDependency> coreProvider, final Provider<AuxDependency> auxProvider) {
        super();
        this.coreProvider = coreProvider;
        this.auxProvider = auxProvider;
    }

    @Override
    public final Object get() {
        final CoreDependency core = this.coreProvider.get();
        final AuxDependency aux = this.auxProvider.get();
        final ComposedComponent component = new CoreComponent(core);
        // Attach runs before the return, so callers only ever receive a component with both
        // dependencies in place.
        component.attach(aux);
        return component;
    }
}
