/*
 * Implements wr6.get by returning the result of yads.lf1.a() on each call.
 */
package unnamed;

public final class LazyProvider implements wr6 {
    @Override
    public final Object get() {
        return yads.lf1.a();
    }
}
