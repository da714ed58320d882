package unnamed

/**
 * Receives each dispatched ResultData through a single callback.
 */
interface ResultListener {
    /** Invoked when the result is dispatched. */
    public fun onResult(result: ResultData)
}
