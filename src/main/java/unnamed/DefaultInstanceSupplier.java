/*
 * Returns the SDK singleton each time the function is invoked.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

import yads.YAdsSdk;

public final class DefaultInstanceSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return YAdsSdk.getInstance();
    }
}
