/*
 * Forwards its argument to yads.sb1.d when kind is 0 and to yads.zr1.c for every other kind.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
public final class PredicateDispatcher implements Function1 {
    public final int kind;

    public PredicateDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object select) {
        switch (this.kind) {
            case 0:
                return yads.sb1.d(select);
            default:
                return yads.zr1.c(select);
        }
    }
}
