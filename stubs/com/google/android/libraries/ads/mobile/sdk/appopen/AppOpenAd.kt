// Stands in for the Google Mobile Ads (next-gen) SDK's app-open ad (not on Maven Central).
package com.google.android.libraries.ads.mobile.sdk.appopen

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback

interface AppOpenAdEventCallback : FullScreenContentEventCallback

class AppOpenAd(adUnitId: String) : FullScreenAd<AppOpenAdEventCallback>(adUnitId)
