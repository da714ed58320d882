/*
 * Runs a suspend block and blocks the calling thread until it finishes, ignoring thread interrupts
 * along the way. The block runs in a GlobalScope coroutine on the runBlocking dispatcher, and its
 * outcome is handed over through a CompletableDeferred.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // Clears any pending interrupt so that the first runBlocking is not stopped at once.
    Thread.interrupted()
    return runBlocking {
        val dispatcher = coroutineContext[ContinuationInterceptor]!!
        val deferred = CompletableDeferred<T>()
        // UNDISPATCHED starts the block on this thread right away, and GlobalScope keeps it from
        // being cancelled by the waiting scope.
        GlobalScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
            blockingRunBody(deferred, block)
        }
        // After an InterruptedException the loop waits again, returning only once the deferred has
        // completed.
        while (!deferred.isCompleted) {
            try {
                return@runBlocking runBlocking(dispatcher) {
                    blockingAwaitStep(deferred)
                }
            } catch (e: InterruptedException) {
                // Interrupted while waiting; keep waiting for the result.
            }
        }
        deferred.getCompleted()
    }
}
