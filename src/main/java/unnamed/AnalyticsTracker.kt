/*
 * The app's one analytics sink. Screens, ads, billing and background jobs report named events
 * with optional parameters here, and each event is written to logcat under the tag AnalyticsInfo
 * and reported, with its parameters, to AppMetrica.
 */
package unnamed

import android.util.Log
import io.appmetrica.analytics.AppMetrica

class AnalyticsTracker {

    /**
     * Logs one event; for example logEvent("splash_start") writes "splash_start {}" and
     * logEvent("dapps_category_open", mapOf("category" to "games")) writes
     * "dapps_category_open {category=games}".
     */
    @JvmOverloads
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        Log.d(TAG, "$name $params")
        AppMetrica.reportEvent(name, params)
    }

    companion object {
        private const val TAG = "AnalyticsInfo"

        /** The shared tracker, built on first use. */
        @JvmStatic
        val instance: AnalyticsTracker by lazy { AnalyticsTracker() }
    }
}
