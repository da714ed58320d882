// Stands in for the AppMetrica SDK (not served by Maven Central): there is no metrics server here,
// so each reported event is kept in memory, in order, and nothing is sent. A flush marks what was
// reported so far as flushed; the intents the SDK's service is handed are kept as well.
package io.appmetrica.analytics

import android.content.Intent

object AppMetrica {

    class Event(val name: String, val attributes: Map<String, Any?>)

    private val events = mutableListOf<Event>()
    private val intents = mutableListOf<Intent>()
    private var flushed = 0

    @JvmStatic
    @Synchronized
    fun reportEvent(eventName: String, attributes: Map<String, Any?>?) {
        events += Event(eventName, attributes.orEmpty().toMap())
    }

    @JvmStatic
    @Synchronized
    fun sendEventsBuffer() {
        flushed = events.size
    }

    /** Everything reported so far, oldest first. */
    @JvmStatic
    @Synchronized
    fun reportedEvents(): List<Event> = events.toList()

    /** How many of the reported events the last flush covered. */
    @JvmStatic
    @Synchronized
    fun flushedCount(): Int = flushed

    @Synchronized
    internal fun handle(intent: Intent) {
        intents += Intent(intent)
    }

    @JvmStatic
    @Synchronized
    fun handledIntents(): List<Intent> = intents.toList()
}
