/*
 * Runs the block in this scope and records its outcome in the deferred, so a waiter learns the
 * result or the exception. The block's exception is captured rather than thrown to this function's
 * caller.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

public suspend fun <T> CoroutineScope.blockingRunBody(deferred: CompletableDeferred<T>, block: suspend CoroutineScope.() -> T) {
    val runResult = runCatching {
        block.invoke(this)
    }
    // A block that returns null with no error still completes normally, via the null branch, with
    // a null value.
    when (val error = runResult.exceptionOrNull()) {
        null -> deferred.complete(runResult.getOrNull() as T)
        else -> deferred.completeExceptionally(error)
    }
}
