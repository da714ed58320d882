/*
 * Wraps a mutable map as a read-only view: every read, size and view property forwards to the
 * delegate, while clear, put, putAll and both remove overloads throw
 * UnsupportedOperationException. The key, value and entry views are the delegate's own, so later
 * changes to the delegate show through.
 */
package unnamed

internal class ReadOnlyMap<K, V>(
    private val delegate: MutableMap<K, V>,
    private val defaultValue: DefaultValueProvider
) : ReadOnlyMapContract<K, V> {
    /**
     * A stored null is returned as null; only an absent key falls back to the default provider.
     */
    override fun getOrImplicitDefault(key: K): V {
        // containsKey is consulted only when the lookup gives null, so a key with a non-null value
        // costs a single lookup.
        val value = delegate[key]
        return if (value == null && !delegate.containsKey(key)) {
            // The provider's result is cast unchecked to V and returned without being stored in
            // the delegate.
            defaultValue.provide(key) as V
        } else {
            value as V
        }
    }

    override fun clear() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun containsKey(key: K): Boolean = delegate.containsKey(key)

    override fun containsValue(value: V): Boolean = delegate.containsValue(value)

    override fun get(key: K): V? = delegate[key]

    override val map: Map<K, V>
        get() = delegate

    override val size: Int
        get() = delegate.size

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = delegate.entries

    override val keys: MutableSet<K>
        get() = delegate.keys

    override val values: MutableCollection<V>
        get() = delegate.values

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun put(key: K, value: V): V? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun putAll(from: Map<out K, V>) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun remove(key: K): V? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun remove(key: K, value: V): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Equality and hash come from the delegate, so this map equals any map that the delegate
     * equals.
     */
    override fun equals(other: Any?): Boolean = delegate == other

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = delegate.toString()
}
