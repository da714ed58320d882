/*
 * Keeps string-keyed state plus per-key holders. set stores a value and pushes it to any kr5
 * registered under that key in liveDataStore or flowStore.
 */
package unnamed

import java.util.LinkedHashMap

class da7(initialState: Map<String, Any?>) {
    /**
     * This copies initialState, so later set calls never change the caller's map.
     */
    val values = LinkedHashMap<String, Any?>(initialState)
    val providers = LinkedHashMap<String, Any?>()
    val liveDataStore = LinkedHashMap<String, Any?>()
    val flowStore = LinkedHashMap<String, Any?>()
    val savedStateProvider = ca7(this)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> set(key: String, value: T) {
        values[key] = value
        (liveDataStore[key] as kr5<T>?)?.value = value
        (flowStore[key] as kr5<T>?)?.value = value
    }
}
