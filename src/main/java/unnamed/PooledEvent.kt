/*
 * Base for linked events: subclasses create and copy instances, and obtainWithTimestamp returns a
 * new instance stamped with the given time.
 */
package unnamed

abstract class PooledEvent(@JvmField var timestamp: Long) {
    @JvmField var next: PooledEvent? = null

    constructor() : this(EventClock.current().time())

    abstract fun newInstance(): PooledEvent

    open fun obtainWithTimestamp(timestamp: Long): PooledEvent {
        return newInstance().also { it.timestamp = timestamp }
    }

    abstract fun copyFrom(other: PooledEvent)
}
