/*
 * Runnable that dispatches on kind: 0 starts the target o78's l and then calls its e with 2000 and
 * u, while any other kind passes the target to r.c.
 */
package unnamed;

public final class ScheduledRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScheduledRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The target must be an o78 here, otherwise the cast throws ClassCastException.
                o78 self = (o78) this.target;
                self.l.start();
                self.e(2000L, self.u);
                return;
            default:
                com.vungle.ads.internal.presenter.r.c((com.vungle.ads.internal.presenter.r) this.target);
                return;
        }
    }
}
