/*
 * Gives each new thread a name made of one of two prefixes plus a shared counter.
 */
package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkerThreadFactory(private val useWmPrefix: Boolean) : ThreadFactory {
    private val threadCounter = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        val prefix = if (this.useWmPrefix) "WM.task-" else "androidx.work-"
        // incrementAndGet starts at 1 and keeps numbers unique under concurrent calls, for example
        // WM.task-1, then WM.task-2.
        return Thread(r, "$prefix${threadCounter.incrementAndGet()}")
    }
}
