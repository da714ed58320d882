/*
 * Runs a two-argument suspend block as a small state machine that RestrictedContinuationImpl
 * drives. The first resume calls the block with the receiver. The second returns the resumed
 * value, and any later resume fails.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class ContinuationRunner2(
    completion: Continuation<Any?>?,
    val receiver: Continuation<Any?>,
    val block: Function2<Any?, Continuation<Any?>, Any?>
) : RestrictedContinuationImpl(completion) {

    var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                // The label is set to 1 before the block runs, so if the block suspends, its later
                // resume lands in the branch below.
                block.invoke(receiver, this)
            }

            1 -> {
                label = 2
                result.throwOnFailure()
                result.getOrNull()
            }

            else -> {
                error("This coroutine had already completed")
            }
        }
    }
}
