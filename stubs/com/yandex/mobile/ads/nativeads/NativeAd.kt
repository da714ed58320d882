// Stands in for the Yandex Mobile Ads SDK's native ad loader (placeholder ad, no network).
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError

class NativeAd internal constructor()

interface NativeAdLoadListener {
    fun onAdLoaded(ad: NativeAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class NativeAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: NativeAdLoadListener) {
        Handler(Looper.getMainLooper()).post { listener.onAdLoaded(NativeAd()) }
    }
}
