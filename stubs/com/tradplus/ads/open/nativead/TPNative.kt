// Stands in for the TradPlus SDK's native ad (placeholder ad, no network): loadAd fills on the
// main looper.
package com.tradplus.ads.open.nativead

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd

abstract class NativeAdListener {
    open fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd) {}
    open fun onAdLoadFailed(e: TPAdError) {}
    open fun onAdImpression(info: TPAdInfo) {}
    open fun onAdClicked(info: TPAdInfo) {}
    open fun onAdClosed(info: TPAdInfo) {}
}

class TPNative(context: Context, private val adUnitId: String) {
    private var listener: NativeAdListener? = null

    var isReady: Boolean = false
        private set

    fun setAdListener(listener: NativeAdListener) {
        this.listener = listener
    }

    /**
     * Every load here succeeds with an empty TPBaseAd and no request; the TradPlus SDK fetches a
     * native ad over the network.
     */
    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            isReady = true
            listener?.onAdLoaded(TPAdInfo(adUnitId, null), TPBaseAd())
        }
    }

    fun onDestroy() {
        listener = null
        isReady = false
    }
}
