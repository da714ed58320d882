/*
 * Packages one of four ad SDK static calls, with its two arguments, into a Runnable so the call
 * can be posted to a thread or handler and run later.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.kwai.network.a.bl$k;
import com.mbridge.msdk.out.strategy.component.NativeComponentStrategy;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

public final class DelayedCallbackRunnable implements Runnable {
    public final Object first;
    public final int mode;
    public final Object second;

    /**
     * mode selects the call; first and second must match the types that mode casts to, or run
     * fails with a ClassCastException.
     */
    public DelayedCallbackRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NativeComponentStrategy.b((NativeComponentStrategy) this.first, (Exception) this.second);
                break;
            case 1:
                SdkProperties.b((IUnityAdsInitializationListener) this.first, (String) this.second);
                break;
            case 2:
                bl$k.a(this.first, (com.kwai.network.a.v9) this.second);
                break;
            // Any mode other than 0, 1 or 2 runs this last call.
            default:
                com.applovin.impl.r2.e((com.applovin.impl.r2) this.first, (AppLovinAd) this.second);
                break;
        }
    }
}
