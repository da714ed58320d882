/*
 * Single-argument function that passes its argument to one static helper and returns that helper's
 * result.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class ForwardingFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.w51.g(obj);
    }
}
