/*
 * Names a typed property and holds the function that merges two of its values.
 */
package unnamed

class SemanticsPropertyKey<T>(@JvmField val name: String, @JvmField val mergePolicy: (T, T) -> T) {
    override fun toString() = "SemanticsPropertyKey: $name"
}
