/*
 * Passes the argument straight to yads.ph1.a and returns its result.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class YadsObjectFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.ph1.a(obj);
    }
}
