/*
 * Holds a single Store of nullable values, created with the holder.
 */
package unnamed

internal class CacheHolder {
    val store: Store<Any?> = Store()
}
