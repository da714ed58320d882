/*
 * Wraps a Long-keyed function as a (Long) -> T object and delegates each call to it unchanged.
 */
package unnamed

class LongFunctionAdapter<T>(
    val function: (key: Long) -> T
) : (Long) -> T {
    override fun invoke(key: Long): T {
        return function(key)
    }
}
