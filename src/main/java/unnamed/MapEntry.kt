/*
 * An entry view whose key and value are read from owner.f once, at construction; setValue writes
 * through to owner.c and updates the cached copy that value returns.
 */
package unnamed

class MapEntry(val owner: h38<Any?, Any?>) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any? = owner.f!!.key

    override val value: Any?
        get() {
            return currentValue
        }

    var currentValue: Any? = owner.f!!.value

    override fun setValue(newValue: Any?): Any? {
        val map = owner.c
        // Writes through only while the map's current record matches the owner's expected one.
        if (map.c().d == owner.e) {
            val oldValue = currentValue
            map.put(key, newValue)
            currentValue = newValue
            return oldValue
        }
        // On a mismatch uu1.c() is called, the map is left untouched and the cached value stays as
        // it was.
        uu1.c()
        return null
    }
}
