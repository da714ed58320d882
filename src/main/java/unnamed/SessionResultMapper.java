/*
 * Kotlin function that casts its argument to wu5 and returns x34.a of it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
public final class SessionResultMapper implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return yads.x34.a(((yads.wu5) p0));
    }
}
