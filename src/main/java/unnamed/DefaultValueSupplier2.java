/*
 * Supplies a new ValueBox holding DefaultValues.Holder.DEFAULT on every call.
 */
package unnamed;

public final class DefaultValueSupplier2 implements Callback {
    @Override
    public final Object invoke() {
        return new ValueBox<>(DefaultValues.Holder.DEFAULT);
    }
}
