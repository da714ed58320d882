/*
 * A function that casts its argument to yads.bk3 and returns yads.x34.a of it.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class ApplyFunction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return yads.x34.a((yads.bk3) o);
    }
}
