package unnamed

import android.util.Log
import com.tradplus.ads.open.TradPlusSdk
import com.yandex.mobile.ads.common.InitializationListener

/** Logs when an ad network SDK reports that it finished initializing. */
class SdkInitListener(private val consent: Boolean = false) : TradPlusSdk.TradPlusInitListener, InitializationListener {
    override fun onInitSuccess() {
        Log.d("AnalyticsInfo", "TradPlus initialized, consent=$consent")
    }

    override fun onInitializationCompleted() {
        Log.d("AnalyticsInfo", "Yandex initialized, consent=$consent")
    }
}
