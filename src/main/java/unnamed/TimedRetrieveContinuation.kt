/*
 * Holds the suspended state of a timed retrieval on the manager: the timeout, the last result and
 * the resume label. On resumption it stores the result, flags the label and re-enters the
 * manager's timedRetrieval with this continuation, which reads these fields back.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.Continuation

class TimedRetrieveContinuation<T>(
    @JvmField val manager: MmpAttributionManager,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var timeoutMs = 0L
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so the next timedRetrieval call sees this continuation as resuming.
        label = label or Int.MIN_VALUE
        // Typing the bound reference as a suspend function lets it be cast to a plain
        // three-argument function that takes the continuation last.
        val timedRetrieval: suspend (Long, suspend () -> T) -> MmpAttributionManager.TimedRetrieval<T?> = manager::timedRetrieval
        // The call returns whatever timedRetrieval returns, either a value or the coroutine
        // suspension marker.
        return (timedRetrieval as Function3<Long, Any?, Continuation<Any?>, Any?>)(0L, null, this)
    }
}
