/*
 * Starts an AdMob load for one ad unit once the adapter's readiness check returns. It hands the
 * request to a loader chosen by ad format, with a callback carrying the adapter, token and
 * activity. Failures go to the mediation waterfall as load errors with code 0, but only while the
 * LoadToken is still valid.
 */
package unnamed

import android.os.Bundle
import com.zenbevex.superapp.pro.presentation.activity.MainActivity

suspend fun loadAd(
    adapter: AdMobAdapter,
    activity: MainActivity,
    adState: LoadToken,
    adUnitId: String,
    adType: AdFormat
) {
    val initialized = AdMobAdapter.showWhenReady(adapter, activity)
    // This check runs after the suspending readiness call, so a token invalidated while waiting
    // ends the load silently, with no error reported.
    if (!adState.isValid) {
        return
    }
    if (!initialized) {
        adapter.mediationWaterfall?.onLoadError(adapter, adUnitId, adType, "AdMob not initialized", 0)
        return
    }
    // Only the ad unit id is set; every other request field starts empty or null.
    val adRequestParams = AdRequestParams(
        adUnitId, LinkedHashSet(), null, LinkedHashMap(), Bundle(), HashSet(), HashSet(),
        LinkedHashMap(), null
    )
    try {
        // Branches on ordinal, so reordering the AdFormat constants changes which loader runs;
        // ordinal 2 loads nothing.
        when (adType.ordinal) {
            0 -> RewardedAdLoader.load(
                adRequestParams,
                RewardedLoadCallback(adapter, adState, adUnitId, adType, activity)
            )
            1 -> InterstitialAdLoader.load(
                adRequestParams,
                InterstitialLoadCallback(adapter, adState, adUnitId, adType, activity)
            )
            2 -> {
                // nothing is loaded for this type
            }
            3 -> AppOpenAdLoader.load(
                adRequestParams,
                AppOpenLoadCallback(adapter, adState, adUnitId, adType, activity)
            )
            else -> throw NoWhenBranchMatchedException()
        }
    } catch (exception: Exception) {
        if (adState.isValid) {
            adapter.mediationWaterfall?.onLoadError(adapter, adUnitId, adType, exception.message ?: "load failed", 0)
        }
    }
}
