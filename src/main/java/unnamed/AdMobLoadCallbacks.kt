package unnamed

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/**
 * Ends one AdMob load on the main thread. A failure reaches the waterfall only while the load's
 * token is still valid; a loaded ad is installed as AdAttachAction installs an interstitial.
 */
abstract class AdMobLoadCallback<T>(
    val adapter: AdMobAdapter,
    val token: LoadToken,
    val adUnitId: String,
    val adType: AdFormat,
    val activity: MainActivity,
) : AdLoadCallback<T> {
    override fun onAdFailedToLoad(message: String, code: Int) {
        adapter.runOnMainThread {
            if (token.isValid) {
                adapter.mediationWaterfall?.onLoadError(adapter, adUnitId, adType, message, code)
            }
        }
    }

    /** A stale load's ad is destroyed; otherwise the held ad is destroyed, replaced, and the waterfall told. */
    fun install(ad: T, destroy: (T) -> Unit, held: () -> T?, hold: (T) -> Unit) {
        adapter.runOnMainThread {
            if (!token.active) {
                destroy(ad)
            } else {
                held()?.let(destroy)
                hold(ad)
                adapter.mediationWaterfall?.onAdLoaded(adapter, adUnitId, adType)
            }
        }
    }
}

class InterstitialLoadCallback(
    adapter: AdMobAdapter,
    token: LoadToken,
    adUnitId: String,
    adType: AdFormat,
    activity: MainActivity,
) : AdMobLoadCallback<LoadedAd>(adapter, token, adUnitId, adType, activity) {
    override fun onAdLoaded(ad: LoadedAd) {
        adapter.runOnMainThread {
            AdAttachAction(token, ad, adapter, adUnitId, adType, activity).invoke()
        }
    }
}

class RewardedLoadCallback(
    adapter: AdMobAdapter,
    token: LoadToken,
    adUnitId: String,
    adType: AdFormat,
    activity: MainActivity,
) : AdMobLoadCallback<RewardedAd>(adapter, token, adUnitId, adType, activity) {
    override fun onAdLoaded(ad: RewardedAd) =
        install(ad, RewardedAd::destroy, { adapter.rewardedAd }, { adapter.rewardedAd = it })
}

class AppOpenLoadCallback(
    adapter: AdMobAdapter,
    token: LoadToken,
    adUnitId: String,
    adType: AdFormat,
    activity: MainActivity,
) : AdMobLoadCallback<AppOpenAd>(adapter, token, adUnitId, adType, activity) {
    override fun onAdLoaded(ad: AppOpenAd) =
        install(ad, AppOpenAd::destroy, { adapter.appOpenAd }, { adapter.appOpenAd = it })
}
