/*
 * Function1 that passes its argument, with the four values fixed at construction, to cb1.a and
 * returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import yads.cb1;
import yads.fb1;

public final class ForwardingAction implements Function1 {
    public final fb1 source;
    public final yads.s52 first;
    public final yads.w52 second;
    public final yads.s52 third;

    /**
     * Arguments arrive as source, first, third, second, but cb1.a receives them as source, first,
     * second, third.
     */
    public ForwardingAction(fb1 source, yads.s52 first, yads.s52 third, yads.w52 second) {
        this.source = source;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1) {
        return cb1.a(this.source, this.first, this.second, this.third, p1);
    }
}
