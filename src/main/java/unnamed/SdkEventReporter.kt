package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Where the SDK's modules track their events and report their errors. */
interface EventReporter {
    fun track(event: String, params: Map<String, Any>)
    fun reportError(error: Throwable, extras: Map<String, String>)
}

/** Events go to the app's analytics, errors to Crashlytics. */
class SdkEventReporter(private val analytics: AnalyticsTracker) : EventReporter {
    override fun track(event: String, params: Map<String, Any>) = analytics.logEvent(event, params)

    override fun reportError(error: Throwable, extras: Map<String, String>) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        extras.forEach { (key, value) -> crashlytics.setCustomKey(key, value) }
        crashlytics.recordException(error)
    }
}

/** Traffic state that a module refreshes before it reads it. */
interface TrafficStats {
    suspend fun refresh()
}

/** Refreshing waits for the traffic classification of this install. */
class SdkTrafficStats(private val traffic: TrafficMonitor) : TrafficStats {
    override suspend fun refresh() {
        traffic.fetch()
    }
}
