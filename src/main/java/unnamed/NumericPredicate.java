/*
 * Tests a boxed Double through a static check and supplies an array from a static factory; a
 * non-Double argument throws ClassCastException.
 */
package unnamed;

import yads.s62;
import yads.t61;

public final class NumericPredicate implements s62, yads.er5 {
    @Override
    public boolean a_7(final Object o) {
        return t61.a(((Double) o).doubleValue());
    }

    @Override
    public yads.n62[] b() {
        return yads.hc.a();
    }
}
