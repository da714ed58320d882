/*
 * Kotlin one-argument function whose behavior depends on kind: 0 wraps a non-null String in a
 * StringKey, any other kind sets enabled on the given MutableFlag and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class ValueMapper2 implements Function1 {
    public final int kind;

    public ValueMapper2(int id) {
        this.kind = id;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0:
                String it = (String) object;
                it.getClass();
                return new StringKey(it);
            default:
               MutableFlag it2 = (MutableFlag) object;
               it2.getClass();
               it2.enabled = true;
               return Unit.INSTANCE;
        }
    }
}
