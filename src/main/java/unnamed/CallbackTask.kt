/*
 * Runs callback once as an okhttp task; returning -1 means it is not rescheduled.
 */
package unnamed

import okhttp3.internal.concurrent.Task as TaskBase

class CallbackTask(tag: String, val callback: () -> Unit) : TaskBase(tag) {
    override fun runOnce(): Long {
        callback()
        return -1
    }
}
