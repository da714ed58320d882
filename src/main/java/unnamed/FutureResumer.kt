/*
 * Runnable that waits on the future with get, then resumes the coroutine with Unit, or with
 * whatever exception get threw.
 */
package unnamed

import androidx.work.Operation
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureResumer(
    val future: ListenableFuture<Operation.State.SUCCESS>,
    val continuation: CancellableContinuation<Unit>
) : Runnable {
    override fun run() {
        try {
            future.get()
            continuation.resume(Unit)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
