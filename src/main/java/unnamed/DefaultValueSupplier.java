/*
 * Supplies a value chosen by kind: kind zero returns a new bd on every call, and any other kind
 * returns the boxed integer 300000000.
 */
package unnamed;

import ads_mobile_sdk.bd;
import dagger.internal.Factory;

public final class DefaultValueSupplier implements Factory {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new bd();
            default:
                return 300000000;
        }
    }
}
