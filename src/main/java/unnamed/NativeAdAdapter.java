package unnamed;

import com.applovin.impl.m5;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

public final class NativeAdAdapter implements Transformer, yads.e42 {

    public final Object target;

    public NativeAdAdapter(Object target) {
        this.target = target;
    }

    public void a(yads.d42 requestBuilder) {
        ((yads.z32) target).b(requestBuilder);
    }

    /**
     * Both casts throw ClassCastException unless target is an AppLovinNativeAdImpl and adResult is an m5.
     */
    @Override public Object apply(Object adResult) {
        return AppLovinNativeAdImpl.u((AppLovinNativeAdImpl) target, (m5) adResult);
    }
}
