/*
 * Runnable that dispatches on kind. Kind 0 passes the payload, cast to the manager a, to the
 * static a.g. Any other kind passes the payload as a Context to i1.c. A payload that does not
 * match the kind throws ClassCastException at run.
 */
package unnamed;

import android.content.Context;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public SwitchRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        var kind = this.kind;
        var payload = this.payload;
        switch (kind) {
            case 0: {
                com.mbridge.msdk.config.manager.a.g(((com.mbridge.msdk.config.manager.a) payload));
                return;
            }
            default: {
                com.applovin.impl.i1.c(((Context) payload));
                return;
            }
        }

    }
}
