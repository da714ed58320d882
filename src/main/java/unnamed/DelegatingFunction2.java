/*
 * Function1 whose behavior is chosen by kind and applied to a captured target. Kind 0 checks
 * whether the target list contains a TrustedImage built from the argument's name and value with
 * the fixed tag TRUSTED_APP. Kind 1 looks up the argument's set in the target map and wraps it.
 * Kinds 2 and up pass the target and argument to helpers.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DelegatingFunction2 implements Function1 {
    public final int kind;
    public final Object target;

    public DelegatingFunction2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                List list = (List) obj2;
                StringPair pair = (StringPair) obj;
                String first = pair.getName();
                String second = pair.getValue();
                CompressionStats analytics = CompressionStats.INSTANCE;
                return list.contains(new TrustedImage(first, second, "TRUSTED_APP"));
            case 1:
                SystemDefaults systemDefaults = (SystemDefaults) obj;
                systemDefaults.getClass();
                Iterable iterable = (Set) ((Map) obj2).get(systemDefaults);
                // A missing key yields an empty set instead of null, so the wrapper always
                // receives an iterable.
                if (iterable == null) {
                    iterable = EmptySets.EMPTY;
                }
                return new IterableWrapper(iterable);
            case 2:
                return yads.db2.a((yads.db2) obj2, ((Integer) obj).intValue());
            default:
                return yads.ix2.a((yads.ix2) obj2, (yads.r9) obj);
        }
    }
}
