/*
 * Boolean test chosen by kind: kind zero calls i81.a, any other kind calls ks1.e, and the result
 * is returned boxed as an Object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
public final class ObjectPredicate implements Function1 {
    public final int kind;

    public ObjectPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean result;
        switch (this.kind) {
            case 0:
                result = yads.i81.a(value);
                break;
            default:
                result = yads.ks1.e(value);
                break;
        }
        return result;
    }
}
