/*
 * Stands in for Kotlin standard-library pieces under the R8 names that the app's merged dispatchers
 * use (as gy8 does for Unit): bl3 for Function0, o66 for Pair, n65.h for mapOf(vararg pairs) and
 * ld4.i for Intrinsics.throwUninitializedPropertyAccessException.
 */
package unnamed

/** Function0 under its R8 name. */
interface bl3 : () -> Any?

/** Pair under its R8 name. */
class o66<A, B>(@JvmField val first: A, @JvmField val second: B)

/** mapOf under its R8 name. */
object n65 {
    @JvmStatic
    fun <K, V> h(vararg pairs: o66<out K, out V>): Map<K, V> {
        val map = LinkedHashMap<K, V>(pairs.size)
        for (pair in pairs) map[pair.first] = pair.second
        return map
    }

    @JvmStatic
    fun <K, V> h(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}

/** Intrinsics under its R8 name. */
object ld4 {
    /** Intrinsics.areEqual (PointerEventTracker). */
    @JvmStatic
    fun d(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun i(propertyName: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
}
