/*
 * Dagger factory whose get always returns the boxed Integer 1.
 */
package unnamed;

import dagger.internal.Factory;

public final class ConstantOneSupplier implements Factory {
    @Override
    public final Object get() {
        return 1;
    }
}
