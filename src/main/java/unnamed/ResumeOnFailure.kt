/*
 * Resumes the waiting coroutine with the Task's exception, so the exception is thrown at its
 * suspension point.
 */
package unnamed

import kotlin.Result
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation

class ResumeOnFailure<T>(val continuation: CancellableContinuation<T>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWith(Result.failure(exception))
    }
}
