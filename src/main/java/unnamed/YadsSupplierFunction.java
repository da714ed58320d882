package unnamed;

/**
 * Takes no argument and forwards to one static call.
 */
public final class YadsSupplierFunction implements NullaryFunction {
    @Override
    public final Object invoke() {
        return yads.c84.a();
    }
}
