/*
 * Function that maps each argument through rm1.b.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.rm1.b(obj);
    }
}
