/*
 * Single-argument function whose kind, fixed at construction, picks which of two static helpers
 * receives the argument.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class DelegatingFunction implements Function1 {
    public final int kind;

    public DelegatingFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return yads.k22.a(obj);
            // Every kind other than 0 takes this branch.
            default:
                return yads.t01.b(obj);
        }
    }
}
