/*
 * Zero-argument function that returns ih4.a() on every call.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

public final class ProviderLookup implements Function0 {
    @Override
    public final Object invoke() {
        return yads.ih4.a();
    }
}
