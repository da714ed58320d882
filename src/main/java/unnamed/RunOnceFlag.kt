/*
 * Holds a single process-wide atomic boolean flag that starts out false.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

object RunOnceFlag {
    @JvmField
    val guard = AtomicBoolean(false)
}
