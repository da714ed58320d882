/*
 * A zero-argument function that returns whatever yads.tx2.g() returns on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ServiceFactory2 implements Function0 {
    @Override
    public final Object invoke() {
        return yads.tx2.g();
    }
}
