package unnamed

class PageFetcherGenerateContinuation(
    @JvmField val fetcher: PageFetcher<Any, Any>,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var pagingSource: PagingSource<*, *>? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit so the next generateNewPagingSource call sees this continuation as
        // resuming.
        label = label or Int.MIN_VALUE
        return PageFetcher.generateNewPagingSource(fetcher, null, this)
    }
}
