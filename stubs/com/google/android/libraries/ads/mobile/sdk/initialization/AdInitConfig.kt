// Stands in for the Google Mobile Ads (next-gen) SDK's initialization config and
// MobileAds.initialize (not on Maven Central). Initialization succeeds at once, offline.
package com.google.android.libraries.ads.mobile.sdk.initialization

import android.content.Context
import android.os.Bundle

class AdRequestConfig(
    val maxAdContentRating: Rating,
    val testDeviceIds: List<String>,
    val tagForChildDirectedTreatment: Status,
    val tagForUnderAgeOfConsent: Status?,
    val rewardedDoNotSync: Boolean,
) {
    enum class Rating { MAX_AD_CONTENT_RATING_UNSPECIFIED }

    enum class Status { ENABLED, DISABLED }
}

class AdInitConfig(
    val appId: String,
    val includeRequestAgent: Boolean,
    val isTestEnvironment: Boolean,
    val requestConfig: AdRequestConfig,
    val extras: Bundle,
) {
    /** Returns whether the SDK is initialized. */
    fun initialize(context: Context): Boolean = true
}
