/*
 * Runnable that stores a deferred call and makes it later: the constructor captures a target, a
 * Serializable argument, an extra object and an int kind. When run, it casts these back to
 * concrete types. Kind 0 passes the receiver, string and payload to the static yads.n53.b. Every
 * other kind calls b on the SDK target with an AtomicBoolean and an AtomicReference.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable10 implements Runnable
{
    public final int kind;
    public final Object target;
    public final Serializable argument;
    public final Object extra;

    /**
     * The parameters come in a different order from the fields: target, argument, extra, then
     * kind.
     */
    public DispatchRunnable10(Object obj, Serializable serializable, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = serializable;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.extra;
        Serializable serializable = this.argument;
        // kind selects which deferred call is made on the target
        switch (i) {
            case 0:
                yads.n53 receiver = (yads.n53) this.target;
                String str = (String) serializable;
                yads.x8 payload = (yads.x8) obj;
                
                yads.n53.b(receiver, str, payload);
                
                return;
            default:
                com.zmaticoo.sdk.base.common.y1 sdkTarget = (com.zmaticoo.sdk.base.common.y1) this.target;
                sdkTarget.b((AtomicBoolean) serializable, (AtomicReference) obj);
                return;
        }
    }
}
