// Stands in for the Google Mobile Ads (next-gen) SDK's interstitial ad (not on Maven Central).
package com.google.android.libraries.ads.mobile.sdk.interstitial

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback

interface InterstitialAdEventCallback : FullScreenContentEventCallback

class InterstitialAd(adUnitId: String) : FullScreenAd<InterstitialAdEventCallback>(adUnitId)
