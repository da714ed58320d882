// Stands in for the TradPlus SDK's rewarded ad (placeholder ad, no network): loadAd fills on the
// main looper; showAd reports an impression, the reward, then closed.
package com.tradplus.ads.open.reward

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo

interface RewardAdListener {
    fun onAdLoaded(info: TPAdInfo)
    fun onAdFailed(error: TPAdError)
    fun onAdImpression(info: TPAdInfo)
    fun onAdClicked(info: TPAdInfo)
    fun onAdClosed(info: TPAdInfo)
    fun onAdReward(info: TPAdInfo)
    fun onAdVideoStart(info: TPAdInfo)
    fun onAdVideoEnd(info: TPAdInfo)
    fun onAdVideoError(info: TPAdInfo, error: TPAdError)
}

class TPReward(context: Context, private val adUnitId: String) {
    private var listener: RewardAdListener? = null

    var isReady: Boolean = false
        private set

    fun setAdListener(listener: RewardAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            isReady = true
            listener?.onAdLoaded(TPAdInfo(adUnitId, null))
        }
    }

    /**
     * The reward is granted right after the impression, with no video played and no video
     * callbacks; the TradPlus SDK shows a full-screen ad first.
     */
    fun showAd(activity: Activity, sceneId: String) {
        isReady = false
        Handler(Looper.getMainLooper()).post {
            listener?.onAdImpression(TPAdInfo(adUnitId, null))
            listener?.onAdReward(TPAdInfo(adUnitId, null))
            listener?.onAdClosed(TPAdInfo(adUnitId, null))
        }
    }
}
