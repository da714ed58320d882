package unnamed

import android.content.Context

/**
 * The waterfall as the AdMob adapter's load and click code reports to it: each report goes on to
 * the AdTracker the adapter is attached to.
 */
class MediationWaterfall(val tracker: AdTracker) {
    fun onAdLoaded(adapter: AdProvider, adUnit: String, adType: AdType) =
        tracker.onAdLoaded(adapter, adUnit, adType as AdFormat)

    fun onLoadError(adapter: AdProvider, adUnit: String, adType: AdType, message: String, code: Int) =
        tracker.onLoadError(adapter, adUnit, adType as AdFormat, message, code)

    fun onAdClicked(adapter: AdProvider, adUnit: String, adType: AdType, activity: Context?) =
        tracker.onAdClicked(adapter, adUnit, adType as AdFormat, activity)
}
