/*
 * Suspends on the factory's invoke and returns its result untyped.
 */
package unnamed

suspend fun PageFetcherSuspend(
    source: PagingSourceFactory
): Any? = source.invoke()
