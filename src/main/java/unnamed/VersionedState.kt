/*
 * Holds a value paired with a counter in a StateFlow. Each emit bumps the counter, so emitting an
 * equal value still produces a new state.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class VersionedState<T : Any>(initialVersion: Int) {
    val state = MutableStateFlow<Any?>(Pair(Integer.MIN_VALUE, null))
    val readOnly = state.asStateFlow()
    fun emit(value: T) {
        // The counter is read from the current pair and starts at Integer.MIN_VALUE, so the first
        // emit yields MIN_VALUE + 1.
        val newState = Pair(((state.value as Pair<*, *>).first as Number).toInt() + 1, value)
        state.value = newState
    }
}
