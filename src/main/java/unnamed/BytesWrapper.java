/*
 * Function that returns yads.BytesCodec.wrap applied to its argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
public final class BytesWrapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.BytesCodec.wrap(obj);
    }
}
