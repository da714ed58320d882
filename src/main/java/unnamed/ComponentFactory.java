/*
 * Builds a new Component on every get call, pairing a fresh config and fresh state with whatever
 * the three injected providers return at that moment.
 */
package unnamed;

public final class ComponentFactory implements ScopedFactory {
    public final ComponentStoreProvider storeProvider;
    public final ComponentClientProvider clientProvider;
    public final ComponentMonitorProvider monitorProvider;

    public ComponentFactory(ComponentStoreProvider storeProvider, ComponentClientProvider clientProvider, ComponentMonitorProvider monitorProvider) {
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
        this.monitorProvider = monitorProvider;
    }

    @Override
    public final Object get() {
        // The provider results are cast without a check, so a provider that yields another type
        // fails here with ClassCastException.
        return new Component(new ComponentConfig(), new ComponentState(), (ComponentStore) this.storeProvider.get(), (ComponentClient) this.clientProvider.get(), (ComponentMonitor) this.monitorProvider.get());
    }
}
