/*
 * Runnable that dispatches on its type: 0 passes the payload to e.c, and any other value passes it
 * to ol4.c.
 */
package unnamed;

public final class DispatchTask2 implements Runnable {
    public final int type;
    public final Object payload;

    public DispatchTask2(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The payload must match the class the type expects, or the cast throws.
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 0:
                com.applovin.impl.sdk.e.c((com.applovin.impl.sdk.e) obj);
                return;
            default:
                yads.ol4.c((yads.ol4) obj);
                return;
        }
    }
}
