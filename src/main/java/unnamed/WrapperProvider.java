/*
 * Provider that, on each get, takes a ViewModelStoreHolder from the wrapped provider and returns a
 * new StoreWrapper around it.
 */
package unnamed;

public final class WrapperProvider implements InstanceProvider {
    public final StoreHolderProvider provider;

    public WrapperProvider(StoreHolderProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new StoreWrapper((ViewModelStoreHolder) this.provider.get());
    }
}
