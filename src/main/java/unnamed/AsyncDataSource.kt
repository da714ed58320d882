/*
 * Loads and stores a whole set of values in suspending calls.
 */
package unnamed

interface AsyncDataSource {
    suspend fun load(): Set<Any?>
    suspend fun store(value: Set<Any?>)
}
