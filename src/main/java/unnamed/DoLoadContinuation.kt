/*
 * Holds the suspended state of PageFetcherSnapshot.doLoad. The L$ slots, retryState and result
 * keep values across a suspension, and label records where to resume. invokeSuspend stores the
 * result and re-enters doLoad with this object as its continuation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

internal class DoLoadContinuation(
    private val owner: PageFetcherSnapshot<Any, Any>,
    continuation: Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(continuation) {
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

  var result: kotlin.Result<Any?>? = null

  var label: Int = 0

  override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
    this.result = result
    // Sets the top bit and keeps the lower bits; for example, a label of 1 becomes -2147483647.
    label = label or Int.MIN_VALUE
    return owner.doLoad(null, null, this)
  }
}
