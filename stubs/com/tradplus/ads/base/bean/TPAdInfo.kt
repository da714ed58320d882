// Stands in for the TradPlus SDK's ad info and error beans (the SDK is not on Maven Central).
package com.tradplus.ads.base.bean

class TPAdInfo(val adUnitId: String, val ecpm: String?)

class TPAdError(private val code: Int, private val message: String?) {
    fun getErrorCode(): Int = code

    fun getErrorMsg(): String? = message
}

open class TPBaseAd
