/*
 * One object serves two interfaces over the same target. invoke forwards the target and argument
 * to yads.z32.i, and apply forwards them to AppLovinNativeAdImpl.q, each casting target to the
 * type it needs.
 */
package unnamed;

import com.applovin.impl.m5;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import yads.hf4;

public final class NativeAdCallback implements Transformer, yads.ob3 {
    public final Object target;

    public NativeAdCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void invoke(Object obj) {
        yads.z32.i((yads.xe4) this.target, (hf4) obj);
    }

    @Override
    public Object apply(Object obj) {
        return AppLovinNativeAdImpl.q((AppLovinNativeAdImpl) this.target, (m5) obj);
    }
}
