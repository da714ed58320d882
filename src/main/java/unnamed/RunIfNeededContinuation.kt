/*
 * Resumes RunOnce.runIfNeeded after it suspends. invokeSuspend stores the incoming result, sets
 * the sign bit of label and calls runIfNeeded again with this object. The object's other fields
 * hold the state kept across the suspension.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.sync.Mutex

// Continuation of RunOnce.runIfNeeded.
class RunIfNeededContinuation(
    val internal: RunOnce,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var runOnce: RunOnce? = null
    var mutex: Mutex? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return internal.runIfNeeded(this)
    }
}
