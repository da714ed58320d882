package unnamed

/* compiled from: EmailThreatsViewModel.kt */
@DebugMetadata(c = "com.zenbevex.superapp.pro.presentation.fragments.emailThreats.EmailThreatsViewModel", f = "EmailThreatsViewModel.kt", l = [59, 64, 66], m = "scanEmailForLeaks")
class EmailThreatsScanContinuation(val viewModel: EmailThreatsViewModel, completion: BaseContinuationImpl?) : BaseContinuationImpl(completion) {
    var emailText: String? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the top bit flags a resumption, so scanEmailForLeaks continues from the saved
        // label instead of restarting.
        label = label or Int.MIN_VALUE
        return viewModel.scanEmailForLeaks(null, this)
    }
}
