/*
 * A pooled event record carrying a payload together with sequence and version counters.
 */
package unnamed

/** Record holding a [payload] and two counters that are copied together. */
public class Snapshot<T>(timestamp: Long, payload: Payload) : PooledEvent(timestamp) {
    @JvmField
    public var payload: Payload = payload

    @JvmField
    var sequence: Int = 0

    @JvmField
    var version: Int = 0

    /**
     * All three fields are copied under the shared SnapshotLock.lock. other must be a Snapshot, or
     * the cast throws ClassCastException.
     */
    override fun copyFrom(other: PooledEvent): Unit =
        synchronized(SnapshotLock.lock) {
            val snapshot = other as Snapshot<*>
            payload = snapshot.payload
            sequence = snapshot.sequence
            version = snapshot.version
        }

    /**
     * Stamps the new instance with the current Clock time.
     */
    override fun newInstance(): PooledEvent =
        obtainWithTimestamp(Clock.current().timestamp())

    /**
     * The new instance shares this payload, but its sequence and version start at 0.
     */
    override fun obtainWithTimestamp(timestamp: Long): PooledEvent =
        Snapshot<T>(timestamp, payload)
}
