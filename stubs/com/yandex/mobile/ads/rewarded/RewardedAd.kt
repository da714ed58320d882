// Stands in for the Yandex Mobile Ads SDK's rewarded ad and loader (placeholder ad, no network).
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class Reward(val amount: Int, val type: String)

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(error: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
    fun onRewarded(reward: Reward)
}

interface RewardedAdLoadListener {
    fun onAdLoaded(ad: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

/** show reports shown, rewarded, then dismissed. */
class RewardedAd internal constructor() {
    private var listener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    /**
     * Unlike the Yandex SDK, which displays the ad full-screen, this ignores the activity, always
     * grants the same reward and never reports an impression, click or failure.
     */
    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdShown()
            listener?.onRewarded(Reward(1, "reward"))
            listener?.onAdDismissed()
        }
    }
}

class RewardedAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: RewardedAdLoadListener) {
        Handler(Looper.getMainLooper()).post { listener.onAdLoaded(RewardedAd()) }
    }
}
