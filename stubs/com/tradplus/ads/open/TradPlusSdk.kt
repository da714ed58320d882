// Stands in for the TradPlus SDK's entry point (not on Maven Central): initialization succeeds
// on the main looper, with no network.
package com.tradplus.ads.open

import android.content.Context
import android.os.Handler
import android.os.Looper

object TradPlusSdk {
    fun interface TradPlusInitListener {
        fun onInitSuccess()
    }

    private var initListener: TradPlusInitListener? = null

    fun setGDPRDataCollection(context: Context, level: Int) {}

    fun setTradPlusInitListener(listener: TradPlusInitListener) {
        initListener = listener
    }

    fun initSdk(context: Context, appId: String?) {
        val listener = initListener
        Handler(Looper.getMainLooper()).post { listener?.onInitSuccess() }
    }
}
