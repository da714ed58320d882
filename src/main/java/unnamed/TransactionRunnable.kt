/*
 * Runs a suspending transaction block on the thread that executes this runnable and passes the
 * outcome to a waiting continuation. The block's result resumes callback, and any throwable
 * cancels it.
 */
package unnamed

import com.moloco.sdk.acm.db.MetricsDb_Impl
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

internal class TransactionRunnable(
    private val context: CoroutineContext,
    private val callback: CancellableContinuation<Any?>,
    private val database: MetricsDb_Impl,
    private val block: TransactionBlockContinuation,
) : Runnable {
    override fun run() {
        try {
            // Without an interceptor, runBlocking installs its own event loop on this thread, so
            // the block runs here and not on the caller's dispatcher.
            runBlocking(context.minusKey(ContinuationInterceptor)) {
                val key = coroutineContext[ContinuationInterceptor]!!

                val transactionElement = TransactionElement(key)
                val transactionId = database.getSuspendingTransactionId()
                // While the block runs on a thread, the database's transaction thread-local is set
                // to this element's identity hash.
                val threadLocalElement = transactionId.asContextElement(System.identityHashCode(transactionElement))

                val combined = key
                    .plus(transactionElement)
                    .plus(threadLocalElement)

                @Suppress("UNCHECKED_CAST")
                withContext(combined, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).also { result ->
                    callback.resume(result)
                }
            }
        } catch (throwable: Throwable) {
            callback.cancel(throwable)
        }
    }
}
