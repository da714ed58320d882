package unnamed

// Continuation of RunOnce.runIfNeeded.
class RunIfNeededContinuation(
    val internal: RunOnce,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var runOnce: RunOnce? = null
    var mutex: RunLock? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label before runIfNeeded is re-entered with this same continuation.
        label = label or Int.MIN_VALUE
        return internal.runIfNeeded(this)
    }
}
