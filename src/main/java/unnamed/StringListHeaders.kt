/*
 * Copies a name-to-values map into a StringKeyMap, giving each list its own new ArrayList, and
 * implements y58 over that copy. It offers first-value lookup and iteration, and equality by entry
 * set against any y58 whose b() is true.
 */
package unnamed

import java.util.Collections

open class StringListHeaders(map: Map<String, List<String>>) : y58 {
    val values: Map<String, List<String>> = StringKeyMap<List<String>>().apply {
        map.forEach { (k, v) ->
            this[k] = ArrayList(v)
        }
    }

    final override fun a(): Set<Map.Entry<String, List<String>>> = Collections.unmodifiableSet(values.entries)

    final override fun b(): Boolean = true

    final override fun c(body: (String, List<String>) -> Unit) {
        for ((key, value) in values) {
            body(key, value)
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is y58 && other.b()) {
            return a() == other.a()
        }
        return false
    }

    final override operator fun get(name: String): String? = values[name]?.firstOrNull()

    final override fun hashCode(): Int {
        val entries = a()
        // Builds the hash from the same entry set that equals compares, so equal objects get equal
        // hashes.
        return entries.hashCode() + true.hashCode() * 961
    }

    final override fun isEmpty(): Boolean = values.isEmpty()
}
