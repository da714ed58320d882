package unnamed;

/**
 * Casts the argument and forwards it to one static call; another type throws ClassCastException.
 */
public final class YadsConversionFunction implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return yads.oq1.a((yads.pn1) obj);
    }
}
