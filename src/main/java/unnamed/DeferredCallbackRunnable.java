/*
 * Runs one no-argument method on a stored target: kind zero calls l on it and any other kind calls
 * f. The target must match the kind, or the cast throws.
 */
package unnamed;

public final class DeferredCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredCallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((com.zmaticoo.sdk.flow.components.endcard.i) target).l();
                return;
            default:
                ((yads.tk4) target).f();
                return;
        }
    }
}
