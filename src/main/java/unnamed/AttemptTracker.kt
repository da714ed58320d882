/*
 * Tracks one current Attempt and sets of pending and finished keys, and every method holds the
 * instance lock. reset bumps generation and empties all state. subtractKeys and markKey take the
 * generation their caller saw and do nothing once a later reset has run.
 */
package unnamed

class AttemptTracker {
    var generation: Long = 0
    var counter: Long = 0

    var attempt: Attempt? = null
    val pendingKeys = mutableSetOf<String>()
    val finishedKeys = mutableSetOf<String>()

    @Synchronized
    fun hasWork(): Boolean {
        return attempt != null || pendingKeys.isNotEmpty()
    }

    @Synchronized
    fun isGeneration(gen: Long): Boolean {
        return generation == gen
    }

    @Synchronized
    fun clearAttempt(expected: Attempt) {
        if (attempt == expected) attempt = null
    }

    @Synchronized
    fun reset(): Long {
        generation++
        attempt = null
        pendingKeys.clear()
        finishedKeys.clear()
        return generation
    }

    /**
     * Returns null on a stale generation; otherwise returns the keys that are neither finished nor
     * pending, and adds them to pending. E.g. finished {a}, pending {b}, keys {a,b,c}: unfinished
     * is {b,c}, it returns {c}, and attempt is cleared because unfinished is non-empty.
     */
    @Synchronized
    fun subtractKeys(gen: Long, keys: Set<String>, dropAttempt: Boolean): Set<String>? {
        if (generation != gen) return null

        val unfinished = keys - finishedKeys
        val added = unfinished - pendingKeys

        pendingKeys.addAll(added)
        if (keys.isEmpty() || unfinished.isNotEmpty() || dropAttempt) {
            attempt = null
        }

        return added
    }

    @Synchronized
    fun markKey(gen: Long, finished: Boolean, key: String) {
        if (generation != gen) return

        if (finished) {
            finishedKeys.add(key)
        }
        pendingKeys.remove(key)
    }

    /**
     * Compared by connection and id, so clearAttempt matches an equal Attempt that was built
     * separately.
     */
    class Attempt(val connection: Long, val id: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Attempt) return false

            if (connection != other.connection) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = connection.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "Attempt(connection=$connection, id=$id)"
        }
    }
}
