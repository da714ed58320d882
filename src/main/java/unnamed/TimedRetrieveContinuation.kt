package unnamed

class TimedRetrieveContinuation<T>(
    @JvmField val manager: MmpAttributionManager,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var timeoutMs = 0L
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit so the next timedRetrieve call sees this continuation as resuming.
        label = label or Int.MIN_VALUE
        return manager.timedRetrieve(0L, null, this)
    }
}
