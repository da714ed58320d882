/*
 * Returns whatever yads.c84.a yields, taking no input.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

public final class YadsSupplierFunction implements Function0 {
    @Override
    public final Object invoke() {
        return yads.c84.a();
    }
}
