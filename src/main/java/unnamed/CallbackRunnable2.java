/*
 * Runnable that chooses its action by kind and casts the target to match: 0 calls
 * MaxFullscreenAdImpl.l, 1 calls a() on an ads_mobile_sdk.m24, and any other value calls h(); a
 * mismatched kind and target throws ClassCastException.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class CallbackRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxFullscreenAdImpl.l((MaxFullscreenAdImpl) this.target);
                return;
            case 1:
                ((ads_mobile_sdk.m24) this.target).a();
                return;
            default:
                ((com.applovin.impl.t3) this.target).h();
                return;
        }
    }
}
