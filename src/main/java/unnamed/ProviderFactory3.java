/*
 * A provider that builds a new ProvidedService on every get, from a dependency the wrapped
 * provider supplies at that moment.
 */
package unnamed;

public final class ProviderFactory3 implements InjectedProvider {
    public final xr6<ServiceDependency> provider;

    public ProviderFactory3(xr6<ServiceDependency> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ServiceDependency param = provider.get();
        return new ProvidedService(param);
    }
}
