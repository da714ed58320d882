/*
 * Exposes a conflated channel as one awaitable value that can fail.
 */
package unnamed

internal class ConflatedValueChannel<T> : ConflatedChannel(true), ChannelValue<T> {
    init {
        initParent(null)
    }

    override fun completeExceptionally(exception: Throwable): Boolean =
        tryComplete(FailureState(false, exception))

    /**
     * The cast is unchecked, so a mismatched result fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitResult() as T
}
