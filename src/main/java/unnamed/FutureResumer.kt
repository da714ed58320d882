package unnamed

import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureResumer(
    val future: ListenableFuture<s26.a.c>,
    val continuation: ts0<Unit>
) : Runnable {
    override fun run() {
        try {
            // Blocks until the future completes; a failure resumes the continuation with the
            // exception get throws.
            future.get()
            continuation.resume(Unit)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
