package unnamed

class ForEachGestureContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var gestureHandler: Function2<*, *,*>? = null

    var pointerEventChannel: CoroutineContext? = null

    var pointerScope: PointerScope? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // The sign bit on label marks a resumption, so forEachGesture reads the saved fields
        // instead of the null arguments.
        label = label or Int.MIN_VALUE
        return forEachGesture(null, null, this)
    }
}
