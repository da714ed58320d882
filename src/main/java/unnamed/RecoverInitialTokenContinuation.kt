package unnamed

import com.garneno.sdk.internal.fcm.FcmTokenRegistrar

class RecoverInitialTokenContinuation(
    @JvmField val registrar: FcmTokenRegistrar,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var state: TokenRecoveryState? = null
    @JvmField var attempt = 0
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit so the next recoverInitialToken call sees this continuation as
        // resuming.
        label = label or Int.MIN_VALUE
        return registrar.recoverInitialToken(this)
    }
}
