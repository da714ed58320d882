// Stands in for Kotlin's mapOf under an R8 name, with only the member the duplicate contacts'
// first-commit pieces call (BindingUpdateTask, ActionRunnable3).
package unnamed

object MapUtils2 {
    @JvmStatic
    fun <K, V> of(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
