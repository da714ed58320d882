/*
 * Passes view clicks to the loader's current native ad, which it reads on each click. Clicks that
 * arrive while nativeAd is null do nothing.
 */
package unnamed;

import android.view.View;

import com.moloco.sdk.publisher.NativeAd;

public final class NativeAdClickListener implements View.OnClickListener {
    public final NativeAdLoader adLoader;

    public NativeAdClickListener(NativeAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onClick(View view) {
        NativeAd nativeAd = this.adLoader.nativeAd;
        if (nativeAd != null) {
            nativeAd.handleGeneralAdClick();
        }
    }
}
