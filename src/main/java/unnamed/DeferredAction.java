/*
 * Wraps one of four deferred actions as a Runnable, picked by kind and run against the stored
 * target. invoke runs the same action and returns Unit.
 */
package unnamed;

import android.widget.ImageView;

import com.zmaticoo.sdk.base.common.MaticooInnerActivity;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /** Runs the action now, as ServiceDispatcher's kind 1 does. */
    public final Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
                // getClass acts as a null check, so a null callback throws before invoke is
                // reached.
                callback.getClass();
                callback.invoke();
                return;
            // Kinds 1 and 2 and the default each cast the target to one expected type and call a
            // single method on it; a mismatched target throws ClassCastException.
            case 1:
                ((MaticooInnerActivity) target).b();
                return;
            case 2:
                ((o78) target).i(2);
                return;
            default:
                com.zmaticoo.sdk.base.common.util.h0.b((ImageView) target);
                return;
        }
    }
}
