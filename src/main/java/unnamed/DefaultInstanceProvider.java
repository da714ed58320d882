/*
 * Provider that returns a new DefaultInstance on every get call, without caching.
 */
package unnamed;

import javax.inject.Provider;

public final class DefaultInstanceProvider implements Provider {
    @Override
    public final Object get() {
        return new DefaultInstance();
    }
}
