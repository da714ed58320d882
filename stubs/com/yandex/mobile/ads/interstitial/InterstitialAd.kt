// Stands in for the Yandex Mobile Ads SDK's interstitial ad and loader (placeholder ad, no network).
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface InterstitialAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(error: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}

interface InterstitialAdLoadListener {
    fun onAdLoaded(ad: InterstitialAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

/** show reports shown, then dismissed. */
class InterstitialAd internal constructor() {
    private var listener: InterstitialAdEventListener? = null

    fun setAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    /**
     * Unlike the Yandex SDK, which displays the ad full-screen, this ignores the activity and
     * never reports an impression, click or failure.
     */
    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdShown()
            listener?.onAdDismissed()
        }
    }
}

class InterstitialAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: InterstitialAdLoadListener) {
        Handler(Looper.getMainLooper()).post { listener.onAdLoaded(InterstitialAd()) }
    }
}
