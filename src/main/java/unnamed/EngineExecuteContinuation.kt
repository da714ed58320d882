/*
 * Saves the locals of a suspended ImageEngine.execute call in its fields and, when resumed, calls
 * execute again with this object so it can continue from labelIndex.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl as ContinuationBase

class EngineExecuteContinuation(
    val engine: ImageEngine,
    completion: ContinuationBase
) : ContinuationBase(completion) {
    var data: Any? = null
    var source: Any? = null
    var interceptor: ImageEngine? = null
    var fetcher: ImageLoadRequest? = null
    var mappedState: RequestState? = null
    var fetchState: RequestState? = null
    var decodeState: RequestState? = null
    var pendingState: RequestState? = null
    var result: Any? = null
    var labelIndex = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // The top bit of labelIndex is set on each resumption, and execute gets nulls while this
        // object carries the state.
        this.labelIndex = labelIndex or Int.MIN_VALUE
        return ImageEngine.execute(engine, null, null, null, null, this)
    }
}
