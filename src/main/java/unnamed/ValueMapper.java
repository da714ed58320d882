package unnamed;

/**
 * SingleArgFunction adapter that passes its argument straight to rm1.b.
 */
public final class ValueMapper implements SingleArgFunction {
    @Override
    public final Object invoke(Object obj) {
        return yads.rm1.b(obj);
    }
}
