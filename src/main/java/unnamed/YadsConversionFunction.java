/*
 * Casts the argument to yads.pn1 and returns the result of yads.oq1.a.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class YadsConversionFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.oq1.a((yads.pn1) obj);
    }
}
