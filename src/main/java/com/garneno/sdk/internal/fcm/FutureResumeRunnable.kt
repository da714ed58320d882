/*
 * Resumes a coroutine once a WorkManager operation's result future completes, passing on any
 * exception that get() throws.
 */
package com.garneno.sdk.internal.fcm

import androidx.work.Operation
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class FutureResumeRunnable(
    private val future: ListenableFuture<Operation.State.SUCCESS>,
    private val continuation: CancellableContinuation<Unit>
) : Runnable {
    override fun run() {
        try {
            // Runs after completion as a listener, so get() returns or throws at once.
            future.get()
            continuation.resume(Unit)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
