/*
 * Installs a newly loaded interstitial on the adapter, unless the load's token has been
 * deactivated, in which case the new ad is discarded. On success the adapter's previous ad is
 * destroyed before it is replaced, and the tracker, if one is set, is told which placement and
 * format loaded.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class AdAttachAction implements Function0 {
    public final LoadToken token;
    public final LoadedAd ad;
    public final AdMobAdapter adapter;
    public final String placement;
    public final AdFormat adType;

    public AdAttachAction(LoadToken loadToken, LoadedAd loadedAd, AdMobAdapter adMobAdapter, String str, AdFormat adType, MainActivity mainActivity) {
        this.token = loadToken;
        this.ad = loadedAd;
        this.adapter = adMobAdapter;
        this.placement = str;
        this.adType = adType;
    }

    @Override
    public final Object invoke() {
        // With an inactive token the ad is destroyed instead of installed, and the tracker is not
        // notified.
        if (!this.token.active) {
            this.ad.destroy();
            return Unit.INSTANCE;
        }
        DisposableAd previousAd = this.adapter.interstitialAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        AdMobAdapter adMobAdapter = this.adapter;
        adMobAdapter.interstitialAd = this.ad;
        AdTracker mediationWaterfall = adMobAdapter.mediationWaterfall;
        if (mediationWaterfall != null) {
            mediationWaterfall.onAdLoaded(adMobAdapter, this.placement, this.adType);
        }
        return Unit.INSTANCE;
    }
}
