package unnamed

/**
 * Tracks an MMP event once per distinct params: the last params sent for each event are kept
 * through [read]/[write], and a repeat is not sent again until [reset].
 */
class MmpEventThrottle(
    private val read: (String) -> String?,
    private val write: (String, String) -> Unit,
) {
    @Synchronized
    fun shouldSend(event: String, params: Map<String, Any?>): Boolean {
        val key = "mmp_event_$event"
        val value = params.entries.sortedBy { it.key }.joinToString("&") { "${it.key}=${it.value}" }
        if (read(key) == value) return false
        write(key, value)
        return true
    }

    @Synchronized
    fun reset(event: String) {
        write("mmp_event_$event", "\u0000")
    }
}
