/*
 * Runs one deferred call chosen by inner: for 0, sn.b with the stored String; otherwise
 * com.applovin.impl.x2.e with a native ad load listener and an AppLovinError. The two Object
 * fields must hold the types that the chosen branch casts to.
 */
package unnamed;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;

import yads.sn;

public final class DispatchRunnable9 implements Runnable {
    public final int inner;
    public final Object module;
    public final Object sn;

    public DispatchRunnable9(int inner, Object module, Object sn2) {
        this.inner = inner;
        this.module = module;
        this.sn = sn2;
    }

    @Override
    public final void run() {
        switch (this.inner) {
            case 0:
                ((sn) this.module).b((String) this.sn);
                return;
            default:
                com.applovin.impl.x2.e((AppLovinNativeAdLoadListener) this.module, (AppLovinError) this.sn);
                return;
        }
    }
}
