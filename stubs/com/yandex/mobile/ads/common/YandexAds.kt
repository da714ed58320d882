// Stands in for the Yandex Mobile Ads SDK's common classes (its real artifact is not used: see
// README). Loading and showing use placeholder ads on the main looper, with no network.
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

class AdError(val description: String)

class AdRequestError(val code: Int, val description: String)

class ImpressionData(val rawData: String?)

class AdRequest private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build(): AdRequest = AdRequest(adUnitId)
    }
}

fun interface InitializationListener {
    fun onInitializationCompleted()
}

object YandexAds {
    fun enableDebugErrorIndicator(enabled: Boolean) {}

    fun initialize(context: Context, listener: InitializationListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationCompleted() }
    }
}
