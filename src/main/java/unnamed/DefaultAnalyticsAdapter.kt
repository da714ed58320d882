package unnamed

/** Hands AnalyticsWrapper's events on to the app's analytics sink, AnalyticsTracker. */
class DefaultAnalyticsAdapter {
    fun logEvent(name: String, params: Map<String, Any?>) {
        AnalyticsTracker.instance.logEvent(name, params)
    }
}
