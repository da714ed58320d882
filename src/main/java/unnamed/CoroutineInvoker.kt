/*
 * Continuation that starts a suspending block with a given receiver and returns the block's
 * result. On the first resume it calls block with receiver and itself as the continuation. If the
 * block suspends, the next resume returns the delivered value, and any later resume throws.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class CoroutineInvoker(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Continuation<Any?>
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion, context) {
    private var label = 0
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.throwOnFailure()
                result.getOrNull()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
