/*
 * Runs one of two static callbacks on the stored target when executed: kind 0 casts target to f2
 * and calls its static G helper, and any other kind casts it to ie and calls its static c helper.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                com.applovin.impl.f2 adapter = (com.applovin.impl.f2) target;
                com.applovin.impl.f2.G(adapter);
            }
            default -> {
                com.kwai.network.a.ie container = (com.kwai.network.a.ie) target;
                com.kwai.network.a.ie.c(container);
            }
        }
    }
}
