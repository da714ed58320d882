/*
 * Supplier that returns the result of ej0.c() on each call.
 */
package unnamed;

public final class ValueSupplier implements NoArgFunction {
    public ValueSupplier() {
    }

    @Override
    public final Object invoke() {
        return yads.ej0.c();
    }
}
