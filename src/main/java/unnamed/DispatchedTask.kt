/*
 * Runs a suspended continuation as a schedulable task. run unwraps the delegate, installs the
 * continuation's thread-context elements and takes the stored state. It then resumes the
 * continuation with a value, an exception or a cancellation. Subclasses supply delegate and
 * takeState and may override how the exception and the success value are read from that state.
 * Thread context is restored in a finally block, so it is undone even when resumption throws.
 * Dispatch errors go to the coroutine exception handler, and any other throwable is wrapped as a
 * fatal internal error.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * resumeMode decides whether run consults the Job for cancellation; only modes 1 and 2 do.
 */
@PublishedApi
internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : kotlinx.coroutines.scheduling.Task() {

    public abstract val delegate: Continuation<T>

    /**
     * run calls this exactly once, and its result decides both whether an exception is delivered
     * and what success value is passed on.
     */
    public abstract fun takeState(): Any?

    public open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    public open fun onCancellation(cause: CancellationException?) {}

    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    public fun handleFatalException(exception: Throwable) {
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception)
        handleCoroutineException(this.delegate.context, reason)
    }

    public final override fun run() {
        try {
            // The cast requires a DispatchedContinuation; any other delegate throws
            // ClassCastException, which the outer catch reports as fatal.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                // Only if ThreadContext.value = something has been changed
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else null
            try {
                val currentContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // Only the cancellable resume modes (1 and 2) look up the job
                val job: Job? = if (exception == null && (resumeMode == 1 || resumeMode == 2))
                    currentContext[Job] else null
                // An inactive job overrides a successful state: the continuation gets the job's
                // cancellation exception, and onCancellation is told first.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(cause)
                    continuation.resumeWith(kotlin.Result.failure(cause))
                } else {
                    if (exception != null)
                        continuation.resumeWithException(exception)
                    else continuation.resume(getSuccessfulResult(state))
                }
            } finally {
                // For an undispatched completion, the context is restored here only when
                // clearThreadContext returns true.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: DispatchException) {
            handleCoroutineException(delegate.context, e.cause)
        } catch (ex: Throwable) {
            handleFatalException(ex)
        }
    }

}
