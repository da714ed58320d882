/*
 * Holds the local state of DataStoreImpl.readDataOrHandleCorruption across suspension points. On
 * resume it stores the result and calls that function again with itself, so the function continues
 * from the step recorded in label.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import java.io.Serializable

class ReadDataOrHandleCorruptionContinuation(
    @JvmField val owner: DataStoreImpl<Any>,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {

    @JvmField
    var label = 0

    @JvmField
    var mutex: RequestState? = null

    @JvmField
    var corrupted = false

    @JvmField
    var callerDataState: Int = 0

    @JvmField
    var requestState: Any? = null

    @JvmField
    var lastResult: Any? = null

    @JvmField
    var snapshot: Serializable? = null

    @JvmField
    var storedValue: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        lastResult = result
        // Sets the sign bit, the flag a Kotlin suspend state machine uses to recognise a resumed
        // continuation; the low bits still hold the step.
        label = label or Int.MIN_VALUE
        // The return value may be the suspension marker or the finished result, and it is passed
        // straight back to the coroutine machinery.
        return DataStoreImpl.readDataOrHandleCorruption(owner, false, this)
    }
}
