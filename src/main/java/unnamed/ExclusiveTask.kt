package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class ExclusiveTask {
    private val mutex = Mutex()
    private val done = CompletableDeferred<Unit>()

    abstract suspend fun execute()

    // Skips execute() once a previous run has completed; concurrent callers wait on the lock
    suspend fun runOnce() {
        if (done.isCompleted) return
        mutex.withLock {
            // Re-checked under the lock so waiters do not run execute again. If execute throws,
            // done stays incomplete and the next caller retries.
            if (done.isCompleted) return@withLock
            execute()
            done.complete(Unit)
        }
    }
}
