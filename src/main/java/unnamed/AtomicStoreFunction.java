/*
 * Casts its input to LoadResult, stores it with set on the owner's f field, and returns that same
 * value unchanged.
 */
package unnamed;

public final class AtomicStoreFunction implements com.google.common.base.Function {
    public final ads_mobile_sdk.rp3 owner;

    public AtomicStoreFunction(ads_mobile_sdk.rp3 owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object select) {
        LoadResult value = (LoadResult) select;
        this.owner.f.set(value);
        return value;
    }
}
