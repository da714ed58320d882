/*
 * Key view of a PersistentMap: contains and size ask the map, and iteration starts at its root
 * node with eight preallocated key iterators.
 */
package unnamed

class KeySet<K, V>(val map: PersistentMap<K, V>) : AbstractSet<K>(), FrozenSet<K> {
    override fun contains(element: K): Boolean = map.containsKey(element)

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<K> {
        val node = map.node
        val path = Array<NodeIterator<K, V, K>>(8) { NodeKeyIterator<K, V>() }
        return KeysIterator(node, path)
    }
}
