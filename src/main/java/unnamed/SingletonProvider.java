/*
 * Supplies the shared SharedState singleton through a lazily created holder instance. get fails
 * through ResourceErrors when that singleton has not been set yet.
 */
package unnamed;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {
    public static final class Holder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    @Override
    public final Object get() {
        SharedState instance = SharedState.instance;
        if (instance != null) {
            return instance;
        }
        ResourceErrors.fail("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }
}
