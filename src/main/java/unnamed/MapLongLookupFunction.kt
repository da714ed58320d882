/*
 * Adapts a map to a function: a key returns its Long, or null when the key is absent.
 */
package unnamed

class MapLongLookupFunction(private val map: Map<String, Long>) : Function1<String, Long?> {
    override fun invoke(key: String): Long? = map[key]
}
