/*
 * Packs a kind selector and two captured objects into one Function1. Kind 0 forwards the captured
 * listener, the banner size and the argument to ali.a. Any other kind forwards the captured
 * objects and the argument, unboxed to a long, to no1.b.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.monetization.ads.mediation.banner.MediatedBannerSize;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.applovin.ali;

import yads.to1;

public final class SwitchingFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object param;

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object param = this.param;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ali.a((MediatedBidderTokenLoadListener) target, (MediatedBannerSize) param, (com.yandex.mobile.ads.mediation.applovin.j) arg);
            default:
                // Every nonzero kind lands here, and the argument must be a Long or the unboxing
                // cast fails.
                return yads.no1.b((to1) target, (yads.b85) param, ((Long) arg).longValue());
        }
    }

    public SwitchingFunction(int kind, Object target, Object param) {
        this.kind = kind;
        this.target = target;
        this.param = param;
    }
}
