@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import com.garneno.sdk.internal.fcm.FcmTokenRegistrar
import kotlin.coroutines.Continuation

internal class RecoverInitialTokenContinuation(
    @JvmField val registrar: FcmTokenRegistrar,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var state: TokenRecoveryState? = null
    @JvmField var attempt = 0
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so the next awaitTokenState call (the registrar's initial-token
        // recovery) sees this continuation as resuming.
        label = label or Int.MIN_VALUE
        return (registrar::awaitTokenState as Function1<Continuation<Any?>, Any?>)(this)
    }
}
