package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DoLoadContinuation(
    private val owner: PageFetcherSnapshot<Any, Any>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  var retryState: Mutex? = null

  var `L$0`: Any? = null

  var `L$1`: Any? = null

  var `L$2`: Any? = null

  var `L$3`: Any? = null

  var `L$4`: Any? = null

  var `L$5`: Any? = null

  var `L$6`: Any? = null

  var `L$7`: Any? = null

  var `L$8`: Any? = null

  var result: Result<Any?>? = null

  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Setting the sign bit marks this call as a resume, so doLoad reuses the saved state instead
    // of starting over.
    label = label or Int.MIN_VALUE
    return owner.doLoad(null, null, this)
  }
}
