package unnamed;

/**
 * Forwards its argument unchanged to one static call.
 */
public final class YadsObjectFunction implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return yads.ph1.a(obj);
    }
}
