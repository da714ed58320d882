/*
 * Presents the values of a PersistentHashMapBuilder as a mutable collection. size, contains, clear
 * and iteration all go to the builder, and add throws UnsupportedOperationException.
 */
package unnamed

class ValueCollection<K, V>(private val map: PersistentHashMapBuilder<K, V>) :
    AbstractMutableCollection<V>() {

    override val size: Int get() = map.size

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<V> {
        // One node iterator per trie level
        val path = Array<NodeIterator<K, V, V>>(8) { NodeValuesIterator<K, V>() }
        return BuilderValuesIterator(map, path)
    }

    override fun contains(element: V): Boolean {
        return map.containsValue(element)
    }
}
