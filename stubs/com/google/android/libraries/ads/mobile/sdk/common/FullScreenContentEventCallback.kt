// Stands in for the Google Mobile Ads (next-gen) SDK's full-screen ad callbacks (not on Maven Central).
package com.google.android.libraries.ads.mobile.sdk.common

import android.app.Activity
import android.os.Handler
import android.os.Looper

class AdError(val code: Int, val message: String)

class AdValue(val valueMicros: Long, val currencyCode: String)

interface FullScreenContentEventCallback {
    fun onAdClicked() {}
    fun onAdDismissedFullScreenContent() {}
    fun onAdFailedToShowFullScreenContent(error: AdError) {}
    fun onAdImpression() {}
    fun onAdMetadataChanged() {}
    fun onAdPaid(value: AdValue) {}
    fun onAdShowedFullScreenContent() {}
    fun onAppEvent(name: String, data: String) {}
}

/** A loaded placeholder full-screen ad: show reports shown, then dismissed, on the main looper. */
open class FullScreenAd<C : FullScreenContentEventCallback>(val adUnitId: String) {
    private var callback: C? = null

    fun setAdEventCallback(callback: C) {
        this.callback = callback
    }

    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            callback?.onAdShowedFullScreenContent()
            callback?.onAdDismissedFullScreenContent()
        }
    }

    fun destroy() {
        callback = null
    }
}
