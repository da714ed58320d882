/*
 * Contract for handling a Throwable raised for a value, reporting the outcome as a Boolean.
 */
package unnamed

interface ErrorHandler2 {
    fun handle(x: Any?, error: Throwable): Boolean
}
