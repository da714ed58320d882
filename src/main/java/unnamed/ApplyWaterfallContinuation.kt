/*
 * Carries the suspended state of applyMediationWaterfallConfigOnMain on MainActivity;
 * invokeSuspend stores the outcome and re-enters that method with this object.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/**
 * Continuation of applyMediationWaterfallConfigOnMain
 */
class ApplyWaterfallContinuation(
    @JvmField val `this$0`: MainActivity,
    completion: kotlin.coroutines.Continuation<Any?>
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(obj: kotlin.Result<Any?>): Any? {
        this.result = obj
        // ORing in Int.MIN_VALUE sets the label's sign bit while keeping its low bits.
        this.label = label or Int.MIN_VALUE
        return `this$0`.applyMediationWaterfallConfigOnMain(this)
    }
}
