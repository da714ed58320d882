/*
 * Kotlin function that hands its argument straight to ar1.e and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
public final class ArResultMapper implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return yads.ar1.e(p0);
    }
}
