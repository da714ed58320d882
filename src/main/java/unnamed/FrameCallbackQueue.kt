/*
 * Lets coroutines suspend until the next frame and runs their callbacks with the frame time when
 * resumeWaiters is called. withFrame queues a waiter under the lock and calls trigger for the
 * first waiter since the last reset. resumeWaiters swaps the lists, resets the count, advances the
 * generation and resumes each waiter. If trigger throws, the error is kept, pending waiters fail
 * with it, and later calls fail at once.
 */
package unnamed

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FrameCallbackQueue(val trigger: () -> Unit) : FrameClock {
    private var failure: Throwable? = null
    private val lock = Any()
    // Low 27 bits count the pending waiters, bits 27..30 hold the frame generation.
    private val state = AtomicCounter(0)
    private var pending = MutableArrayObjectList<Waiter<*>>()
    private var spare = MutableArrayObjectList<Waiter<*>>()
    fun resumeWaiters(frameTime: Long) {
        synchronized(lock) {
            val previous = pending
            pending = spare
            spare = previous
            while (true) {
                val v1 = state.get()
                // Keeps only the generation, adds one and wraps at 16, and zeroes the count; for
                // example generation 15 with 3 waiters becomes generation 0 with 0 waiters.
                val v2 = (v1 ushr 27 and 0xF) + 1 and 0xF shl 27
                if (state.compareAndSet(v1, v2)) break
            }
            val size = previous.size
            var index = 0
            while (index < size) {
                @Suppress("UNCHECKED_CAST")
                val waiter = previous.get(index) as Waiter<Any?>
                val callback = waiter.callback
                if (callback != null) {
                    // runCatching turns a throwing callback into a failed resume of that one
                    // waiter, so the remaining waiters are still resumed.
                    waiter.continuation?.also { it.resumeWith(runCatching { callback(frameTime) }) }
                }
                ++index
            }
            // Nulls out the used slots so the list, reused for a later frame, holds no old
            // waiters.
            previous.content.fill(null, 0, previous.size)
            previous.size = 0
        }
    }
    override suspend fun <R> withFrame(callback: (Long) -> R): R = suspendCancellableCoroutine { continuation ->
        val waiter = Waiter(callback, continuation)
        var generation = -1
        var needsTrigger = false
        synchronized(lock) {
            val failure = failure
            if (failure != null) {
                continuation.resumeWithException(failure)
                return@suspendCancellableCoroutine
            }
            val newState = state.incrementAndGet()
            // Only the waiter that takes the count from 0 to 1 calls trigger; a second waiter in
            // the same frame sees 2 and does not.
            needsTrigger = newState and 0x7FFFFFF == 1
            generation = newState ushr 27 and 0xF
            pending.add(waiter)
        }
        continuation.invokeOnCancellation {
            synchronized(lock) {
                pending.remove(waiter)
                // Waiters of an older generation were already dropped from the count.
                if (state.get() ushr 27 and 0xF == generation) {
                    state.decrementAndGet()
                }
            }
        }
        if (needsTrigger) {
            try {
                trigger()
            } catch (e: Throwable) {
                synchronized(lock) {
                    // Only the first failure is kept; the generation bump below stops the cancel
                    // handlers of the failed waiters from decrementing the count.
                    if (failure == null) {
                        failure = e
                        val content = pending.content
                        for (i in 0 until pending.size) {
                            (content[i] as Waiter<*>).continuation?.resumeWithException(e)
                        }
                        pending.content.fill(null, 0, pending.size)
                        pending.size = 0
                        while (true) {
                            val v1 = state.get()
                            val v2 = (v1 ushr 27 and 0xF) + 1 and 0xF shl 27
                            if (state.compareAndSet(v1, v2)) break
                        }
                    }
                }
            }
        }
    }
    class Waiter<R>(var callback: ((Long) -> R)?, var continuation: CancellableContinuation<R>?)
}
