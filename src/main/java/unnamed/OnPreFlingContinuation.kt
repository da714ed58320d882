package unnamed

class OnPreFlingContinuation(public val modifier: NestedScrollModifierLocal, completion: ContinuationImpl) : ContinuationImpl(completion) {
    @JvmField
    public var delegate: NestedScrollModifierLocal? = null

    @JvmField
    public var velocity: Long = 0

    @JvmField
    public var result: Any? = null

    @JvmField
    public var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks a resumed call, so onPreFling continues from its saved label.
        this.label = label or Int.MIN_VALUE
        return modifier.onPreFling(0L, this)
    }

}
