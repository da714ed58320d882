/*
 * Holds an analytics event name and its parameters, and sends them to the AnalyticsTracker
 * singleton when logAsync is called.
 */
package unnamed

class PaywallLogSuspend(val eventName: String, val params: LinkedHashMap<String, String>) {
    suspend fun logAsync() {
        AnalyticsTracker.instance.logEvent(eventName, params)
    }
}
