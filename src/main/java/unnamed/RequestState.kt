/*
 * Mutable per-request holder for a session, output, listener, timestamp and a queue of pending
 * tasks.
 */
package unnamed

class RequestState {
    var session: SessionHandle? = null
    var output: OutputSink? = null
    var listener: DrawContext? = null
    var timestamp: Long = 0
    val pendingTasks = PendingTaskQueue()
}
