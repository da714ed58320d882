@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata

/* compiled from: EmailThreatsViewModel.kt */
@DebugMetadata(c = "com.zenbevex.superapp.pro.presentation.fragments.emailThreats.EmailThreatsViewModel", f = "EmailThreatsViewModel.kt", l = [59, 64, 66], m = "scanEmailForLeaks")
class EmailThreatsScanContinuation(val viewModel: AppViewModel, completion: kotlin.coroutines.jvm.internal.ContinuationImpl?) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var emailText: String? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // Setting the top bit flags a resumption, so scanEmailForLeaks (the view model's
        // fetchProfile) continues from the saved label instead of restarting.
        label = label or Int.MIN_VALUE
        return (viewModel::fetchProfile as Function2<String?, Continuation<Any?>, Any?>)(null, this)
    }
}
