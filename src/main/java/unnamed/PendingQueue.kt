/*
 * A plain holder for pending items, listeners, an active flag and a lock object.
 */
package unnamed

import java.util.ArrayList

class PendingQueue {
    @JvmField
    var pending = ArrayList<Any?>()
    @JvmField
    var listeners = ArrayList<Any?>()
    @JvmField
    var active = true
    @JvmField
    val lock = Any()
}
