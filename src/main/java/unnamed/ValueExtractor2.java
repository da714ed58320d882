/*
 * Function that forwards its argument to yads.qa1.c and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
public final class ValueExtractor2 implements Function1 {

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        return yads.qa1.c(obj);
    }
}
