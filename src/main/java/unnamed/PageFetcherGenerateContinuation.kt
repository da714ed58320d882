/*
 * Holds the state of a suspended generateNewPagingSource call on the fetcher. On resumption it
 * stores the result, sets the sign bit of label to mark the call as resuming, and re-enters
 * generateNewPagingSource with this continuation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.paging.PagingSource

class PageFetcherGenerateContinuation(
    @JvmField val fetcher: PageFetcher<Any, Any>,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField var pagingSource: PagingSource<*, *>? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return PageFetcher.generateNewPagingSource(fetcher, null, this)
    }
}
