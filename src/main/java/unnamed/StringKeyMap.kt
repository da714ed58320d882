/*
 * Implements MutableMap<String, Value> over a LinkedHashMap keyed by StringKey, so iteration keeps
 * insertion order. Each String key is wrapped on the way in and read back through .value on the
 * way out. The keys and entries views are MappedSet wrappers that convert in both directions over
 * the backing sets.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
public class StringKeyMap<Value : Any> : MutableMap<String, Value> {
	public val map: LinkedHashMap<StringKey, Value> = LinkedHashMap()

	override val entries: MutableSet<MutableMap.MutableEntry<String, Value>>
		get() = MappedSet(map.entries, { RawEntry(it.key.value, it.value) }, { RawKey(it.key, it.value) })

	override val keys: MutableSet<String>
		get() = MappedSet(map.keys, { it.value }, { StringKey(it) })

	override val size: Int
		get() = map.size

	override val values: MutableCollection<Value>
		get() = map.values

	override fun clear() {
		map.clear()
	}

	/**
	 * Every lookup wraps the argument in a new StringKey, so matching follows StringKey's equals
	 * and hashCode rather than String's.
	 */
	override fun containsKey(key: String): Boolean {
		return map.containsKey(StringKey(key))
	}

	override fun containsValue(value: Value): Boolean {
		return map.containsValue(value)
	}

	/**
	 * Equality and hash come from the backing map, so only another StringKeyMap with equal
	 * contents is equal; a plain Map with the same pairs is not.
	 */
	override fun equals(other: Any?): Boolean {
		return other is StringKeyMap<*> && other.map == this.map
	}

	override fun get(key: String): Value? {
		return map[StringKey(key)]
	}

	override fun hashCode(): Int {
		return this.map.hashCode()
	}

	override fun isEmpty(): Boolean {
		return this.map.isEmpty()
	}

	override fun put(key: String, value: Value): Value? {
		return map.put(StringKey(key), value)
	}

	override fun putAll(from: Map<out String, Value>) {
		for ((k, v) in from) {
			put(k, v)
		}
	}

	override fun remove(key: String): Value? {
		return map.remove(StringKey(key))
	}
}
