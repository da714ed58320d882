// Stands in for the TradPlus SDK's splash (app-open) ad (placeholder ad, no network): loadAd fills
// on the main looper; showAd reports an impression, then closed.
package com.tradplus.ads.open.splash

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd

abstract class SplashAdListener {
    open fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd) {}
    open fun onAdLoadFailed(e: TPAdError) {}
    open fun onAdImpression(info: TPAdInfo) {}
    open fun onAdClicked(info: TPAdInfo) {}
    open fun onAdClosed(info: TPAdInfo) {}
    open fun onAdShowFailed(info: TPAdInfo, e: TPAdError) {}
}

class TPSplash(context: Context, private val adUnitId: String) {
    private var listener: SplashAdListener? = null

    var isReady: Boolean = false
        private set

    fun setAdListener(listener: SplashAdListener) {
        this.listener = listener
    }

    fun loadAd(container: ViewGroup?) {
        Handler(Looper.getMainLooper()).post {
            isReady = true
            listener?.onAdLoaded(TPAdInfo(adUnitId, null), TPBaseAd())
        }
    }

    /**
     * Nothing is added to the container here, and close follows the impression at once; the
     * TradPlus SDK renders the splash ad inside that container.
     */
    fun showAd(container: ViewGroup) {
        isReady = false
        Handler(Looper.getMainLooper()).post {
            listener?.onAdImpression(TPAdInfo(adUnitId, null))
            listener?.onAdClosed(TPAdInfo(adUnitId, null))
        }
    }
}
