// Stands in for an obfuscated class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), which ss5
// extends: the native ad view, a frame that holds its asset container.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class ac0 extends FrameLayout {
    private final ads_mobile_sdk.e62 nativeAdViewContainer;

    public ac0(Context context) {
        super(context);
        this.nativeAdViewContainer = new ads_mobile_sdk.e62(this);
    }

    public final ads_mobile_sdk.e62 getNativeAdViewContainer() {
        return nativeAdViewContainer;
    }
}
