package unnamed

class HistoricalChange(
    /** Uptime of the change in milliseconds. **/
    val uptimeMillis: Long,
    /** The Position of this event. */
    val position: Long,
) {

    override fun toString(): String {
        // The position is printed through lz5.f rather than as the raw Long.
        return "HistoricalChange(uptimeMillis=$uptimeMillis, position=${lz5.f(position)})"
    }
}
