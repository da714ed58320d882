/*
 * Holds the throwable of a failed operation as a BaseResult with value Int.MAX_VALUE.
 */
package unnamed

class FailedResult<T : Any>(
    val throwable: Throwable
) : BaseResult<T>(Int.MAX_VALUE)
