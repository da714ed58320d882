package unnamed;

import android.view.View;

import com.moloco.sdk.publisher.NativeAd;

public final class NativeAdClickListener implements View.OnClickListener {
    public final AdLoader adLoader;

    public NativeAdClickListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onClick(View view) {
        // Clicks while no native ad is set are ignored.
        NativeAd nativeAd = adLoader.nativeAd;
        if (nativeAd != null) {
            nativeAd.handleGeneralAdClick();
        }
    }
}
