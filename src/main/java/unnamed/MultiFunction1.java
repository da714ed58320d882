/*
 * A one-argument function chosen by kind. Kind 0 passes a string to c61.a. Kind 1 attaches and
 * anchors a view spec to "timer_container" and returns gy8.a. Every other kind passes the argument
 * to u41.b.
 */
package unnamed;

import yads.c61;
import yads.u41;

public final class MultiFunction1 implements dl3 {
    public final int kind;

    public MultiFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String it = (String) obj;
                return c61.a(it);
            case 1:
                ViewSpec spec = (ViewSpec) obj;
                ViewSpecs.attach(spec, "timer_container");
                ViewSpecs.anchor(spec, "timer_container");
                return gy8.a;
            default:
                return u41.b(obj);
        }
    }
}
