/*
 * Function1 that hands its argument to sb1.a and returns that result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
public final class ObjectTransformer implements Function1 {
    @Override
    public final Object invoke(Object it) {
        return yads.sb1.a(it);
    }
}
