/*
 * Wraps one of two static calls as a Kotlin Function1. Kind 0 passes the target as yads.im5 and
 * the argument as yads.zt1 to yads.im5.b. Every other kind passes them as yads.ue5 and yads.s91 to
 * yads.rq1.a.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction1 implements Function1 {

    public final int kind;
    public final Object target;

    public DispatchingFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            default:
                return yads.rq1.a((yads.ue5) target, (yads.s91) arg);
            case 0:
                return yads.im5.b((yads.im5) target, (yads.zt1) arg);
        }
    }
}
