/*
 * Runs timeouts on a background watchdog thread. enter() works out a node's expiry and queues it,
 * and exit() dequeues it and reports whether the watchdog already fired it. The watchdog loops on
 * takeNext() and calls timedOut() outside the lock. One shared ReentrantLock and its Condition
 * guard the queue, head and every node's state, and enter and exit must alternate for each node.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.min
import okio.Timeout

open class AsyncTimeout : Timeout() {
    var queueIndex = -1
    /**
     * 0 means outside the queue, 1 means queued by enter, and 2 means takeNext removed it as
     * expired; exit resets it to 0.
     */
    var state = 0
    /**
     * Absolute System.nanoTime() value at which the node expires, set on each insertion.
     */
    var timeoutAt = 0L
    open fun timedOut() {}
    fun enter() {
        val timeoutNanos = this.timeoutNanos()
        val hasDeadline = this.hasDeadline()
        if (timeoutNanos == 0L && !hasDeadline) {
            return  // No timeout and no deadline? Don't bother with the queue.
        }
        lock.withLock {
            check(this.state == 0) { "Unbalanced enter/exit" }
            this.state = 1
            insertIntoQueue(this)
        }
    }

    fun exit(): Boolean {
        return lock.withLock {
            val state = this.state
            this.state = 0

            if (state == 1) {
                timeoutQueue.remove(this)
                return@withLock false
            }

            // State 2 means the watchdog fired it, so the result is true; state 0, left by an
            // enter that skipped the queue, gives false.
            return@withLock state == 2
        }
    }

    open fun newTimeoutException(cause: IOException?): IOException {
        throw NullPointerException()
    }

    companion object {
        val timeoutQueue = TimeoutHeap()
        const val IDLE_TIMEOUT_MILLIS: Long = 60000

        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
        val lock = ReentrantLock()
        val condition: Condition = lock.newCondition()

        init {
            timeoutQueue.nodes = arrayOfNulls(8)
        }

        var head: AsyncTimeout? = null

        fun insertIntoQueue(node: AsyncTimeout) {
            // When no watchdog is running, a fresh sentinel head is created and a new daemon
            // thread is started.
            if (head == null) {
                head = AsyncTimeout()
                WatchdogThread("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }

            val now = System.nanoTime()
            val timeoutNanos = node.timeoutNanos()
            val hasDeadline = node.hasDeadline()
            if (timeoutNanos != 0L && hasDeadline) {
                // The earlier of timeout and deadline wins: with now = 100, timeout 50 and
                // deadline 120, min(50, 20) = 20, so timeoutAt = 120.
                node.timeoutAt = now + min(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
                return
            }

            // Grow the heap storage before placing the node at the new last slot.
            val queue = timeoutQueue
            val size = queue.size + 1
            queue.size = size
            val nodes = queue.nodes
            // Slot 0 is unused, so with 8 slots the eighth node needs index 8, and the array
            // doubles to 16 first.
            if (size == nodes.size) {
                val grown = arrayOfNulls<AsyncTimeout>(size * 2)
                nodes.copyInto(grown)
                queue.nodes = grown
            }
            queue.insertAt(size, node)
            // Index 1 is the slot takeNext waits on, so the watchdog is woken to recompute its
            // wait.
            if (node.queueIndex == 1) {
                condition.signal()
            }
        }

        /**
         * Call with lock held. It returns null when the caller should loop again, head after a
         * full idle wait, or an expired node.
         */
        @Throws(InterruptedException::class)
        fun takeNext(): AsyncTimeout? {
            val timeouts = this.timeoutQueue
            val node = timeouts.nodes[1]

            if (node == null) {
                val startNanos = System.nanoTime()
                condition.await(IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // An early signal, a spurious wake-up or a newly queued node yields null, so the
                // watchdog retries.
                val waitedFully = timeouts.nodes[1] == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS

                return if (waitedFully) this.head else null
            }

            val waitNanos = node.timeoutAt - System.nanoTime()

            // The queue is not empty and the node is not timed out yet. Wait.
            if (waitNanos > 0) {
                condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The node timed out. Remove it from the queue and return it.
            timeouts.remove(node)
            // Marking it 2 lets a later exit() report the timeout.
            node.state = 2

            return node
        }
    }

    class WatchdogThread(name: String) : Thread(name) {
        override fun run() {
            while (true) {
                try {
                    var timedOut: AsyncTimeout? = null
                    lock.withLock {
                        timedOut = takeNext()
                        // The sentinel means idle; clearing head makes the next insert start a new
                        // watchdog.
                        if (timedOut === head) {
                            head = null
                            return
                        }
                    }
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }
}
