/*
 * Runnable whose kind picks the action. Kind 0 casts the target to RadialViewGroup and arranges
 * its children in a circle. Any other kind calls a on the target cast to t, and a target of the
 * wrong type throws ClassCastException.
 */
package unnamed;

public final class CallbackRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        var kind = this.kind;
        var target = this.target;
        switch (kind) {
            case 0: {
                ((RadialViewGroup)target).arrangeChildrenInCircle();
                return;
            }
            default: {
                ((com.zmaticoo.sdk.flow.components.video.t)target).a();
                return;
            }
        }

    }
}
