/*
 * Bridges a WorkManager operation future to a coroutine: it resumes the continuation with Unit
 * once the future succeeds, or with the exception that get threw.
 */
package unnamed

import androidx.work.Operation
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FutureResumeRunnable(
    val future: ListenableFuture<Operation.State.SUCCESS>,
    val continuation: CancellableContinuation<Unit>,
) : Runnable {
    override fun run() {
        try {
            // get blocks whichever thread runs this until the future completes.
            future.get()
            continuation.resume(Unit)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
