/*
 * Stands in for the Compose runtime's PlatformOptimizedCancellationException (newer than the served
 * runtime 1.4.3, which holds no class of this name): a cancellation cause that skips filling in its
 * stack trace, as CompositionLeftCancellationException extends it.
 */
package androidx.compose.runtime.internal

import kotlinx.coroutines.CancellationException

abstract class PlatformOptimizedCancellationException(message: String? = null) : CancellationException(message) {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
