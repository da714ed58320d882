package unnamed

/** Picks the listed videos of a compression batch by their keys (their paths). */
class UniqueKeyFilter(private val keys: Set<String>) : (VideoFileItem) -> Boolean {
    override fun invoke(item: VideoFileItem): Boolean = item.filePath in keys
}

/**
 * The record of the compressions done in this process: one event per batch. [lookup] holds, for each
 * compressed file key, the batch (session) that recorded it, so a batch whose files are all recorded
 * for that session already is not counted twice.
 */
object UsageTracker {
    enum class Kind { VIDEO }

    data class Event(val kind: Kind, val count: Int, val savedBytes: Long, val time: Long)

    val lookup = HashMap<String, Long>()
    val events = ArrayList<Event>()

    @Synchronized
    fun record(event: Event, keys: Set<String>, sessionTimestamp: Long, recordedSession: (String) -> Long?) {
        if (keys.isNotEmpty() && keys.all { recordedSession(it) == sessionTimestamp }) return
        events += event
        keys.forEach { lookup[it] = sessionTimestamp }
    }
}
