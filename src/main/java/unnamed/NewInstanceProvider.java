/*
 * A supplier that builds a fresh DefaultEntry on every get call rather than sharing one.
 */
package unnamed;

public final class NewInstanceProvider implements InstanceSupplier {
    @Override
    public final Object get() {
        return new DefaultEntry();
    }
}
