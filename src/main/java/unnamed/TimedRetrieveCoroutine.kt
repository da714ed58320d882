package unnamed

// Coroutine body that runs [block] and returns its result.
class TimedRetrieveCoroutine(
    val block: suspend () -> Any?,
) {
    /**
     * Returns whatever block returns, including null; exceptions propagate.
     */
    suspend fun invokeSuspend(): Any? {
        return block()
    }
}
