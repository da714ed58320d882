// Stands in for the Google Mobile Ads (next-gen) SDK's rewarded ad (not on Maven Central).
package com.google.android.libraries.ads.mobile.sdk.rewarded

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback

interface RewardedAdEventCallback : FullScreenContentEventCallback

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(amount: Int)
}

class RewardedAd(adUnitId: String) : FullScreenAd<RewardedAdEventCallback>(adUnitId) {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        show(activity)
    }
}
