package unnamed;

import yads.YAdsSdk;

public final class DefaultInstanceSupplier implements ValueProvider {
    @Override
    public final Object invoke() {
        // No caching here; each call asks YAdsSdk again.
        return YAdsSdk.getInstance();
    }
}
