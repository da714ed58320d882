/*
 * Wraps one of two two-argument static calls as a Runnable. Kind 0 hands a mintegral.j and an
 * Activity to j.a; every other kind hands a com.applovin.impl.l6 and a MaxErrorImpl to l6.f. Both
 * arguments are stored as Object, so a type mismatch shows only when run casts them.
 */
package unnamed;

import android.app.Activity;

import com.applovin.impl.mediation.MaxErrorImpl;

public final class DispatchingRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchingRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                com.applovin.impl.l6.f((com.applovin.impl.l6) first, (MaxErrorImpl) second);
                return;
            case 0:
                com.yandex.mobile.ads.mediation.mintegral.j.a((com.yandex.mobile.ads.mediation.mintegral.j) first,
                        (Activity) second);
                return;
        }
    }
}
