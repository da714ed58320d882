/*
 * Mutable builder over a persistent hash trie: edits replace node, and build wraps node in a new
 * PersistentHashMap only when it differs from the root's node, otherwise returning the existing
 * root. Trie operations receive the builder itself; put and remove(key) clear oldValue before the
 * call and return it after, and remove(key, value) reports success by comparing size before and
 * after.
 */
package unnamed

abstract class PersistentHashMapBuilder<K, V>(map: PersistentHashMap<K, V>) : AbstractMutableMap<K, V>(), PersistentMap.Builder<K, V> {
    var root = map
    /**
     * Replaced with a fresh instance whenever build creates a new map.
     */
    var mutations = ViewBinder3()
    var node = root.node
    final override var size: Int = root.size
        private set
    var modCount = 0
    var oldValue: V? = null

    override fun build(): PersistentHashMap<K, V> {
        root = if (node === root.node) {
            root
        } else {
            mutations = ViewBinder3()
            PersistentHashMap(node, size)
        }
        return root
    }

    /**
     * Every size change also bumps modCount.
     */
    fun updateSize(newSize: Int) {
        size = newSize
        modCount++
    }

    final override fun clear() {
        node = TrieNode.EMPTY
        updateSize(0)
    }

    override fun containsKey(key: K): Boolean {
        // Lookups start at the root with shift 0 and the key's hashCode.
        return node.containsKey(key.hashCode(), 0, key)
    }

    override fun get(key: K): V? {
        return node[key.hashCode(), 0, key]
    }

    final override fun put(key: K, value: V): V? {
        oldValue = null
        node = node.put(key.hashCode(), key, value, 0, this)
        return oldValue
    }

    final override fun putAll(from: Map<out K, V>) {
        // Only a persistent map or another builder, which is built first, takes the trie merge
        // path; any other map falls back to per-entry puts through AbstractMutableMap.
        val otherMap = from as? PersistentHashMap<K, V>
            ?: (from as? PersistentHashMapBuilder<K, V>)?.build()

        if (otherMap != null) {
            val intersectionCounter = DeltaCounter()
            val oldSize = size
            node = node.mergeFrom(otherMap.node, 0, intersectionCounter, this)
            // Keys present in both maps count once; 5 entries merged with 3 that share 2 keys
            // gives 5 + 3 - 2 = 6.
            val newSize = oldSize + otherMap.size - intersectionCounter.count
            if (oldSize != newSize)
                updateSize(newSize)
        } else {
            super.putAll(from)
        }
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        val newNode = node.removeEntry(key.hashCode(), key, value, 0, this)
        // A null result means the trie became empty, so the builder reverts to TrieNode.EMPTY.
        node = newNode ?: TrieNode.EMPTY
        return oldSize != size
    }

    override fun remove(key: K): V? {
        oldValue = null
        val newNode = node.remove(key.hashCode(), key, 0, this)
        node = newNode ?: TrieNode.EMPTY
        return oldValue
    }
}
