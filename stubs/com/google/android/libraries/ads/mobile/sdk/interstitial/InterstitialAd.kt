// Stands in for the Google Mobile Ads (next-gen) SDK's interstitial ad (not on Maven Central).
package com.google.android.libraries.ads.mobile.sdk.interstitial

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback
import unnamed.DisposableAd

interface InterstitialAdEventCallback : FullScreenContentEventCallback

/** A loaded interstitial: shown from an activity, destroyed when it is dropped or replaced. */
interface InterstitialAd : DisposableAd {
    val adUnitId: String

    fun setAdEventCallback(callback: InterstitialAdEventCallback)

    fun show(activity: Activity)
}
