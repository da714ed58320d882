/*
 * Runs one of two callbacks chosen by kind: kind 0 passes the target to MaxAdViewImpl.o, and any
 * other kind passes it to k4.e. The target is cast at run time, so it must match the type its kind
 * expects.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class ViewCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    
    public ViewCallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        int currentKind = this.kind;
        Object currentTarget = this.target;
        switch (currentKind) {
            case 0:
                MaxAdViewImpl.o((MaxAdViewImpl)currentTarget);
                break;
            default:
                com.applovin.impl.k4.e((com.applovin.impl.k4)currentTarget);
        }
    }
}
