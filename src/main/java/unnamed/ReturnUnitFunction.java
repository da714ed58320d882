/*
 * No-argument function that always returns the shared UnitValue.INSTANCE.
 */
package unnamed;

public final class ReturnUnitFunction implements NoArgFunction {
    @Override
    public final Object invoke () {
        return UnitValue.INSTANCE;
    }
}
