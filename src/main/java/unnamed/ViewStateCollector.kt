/*
 * Casts each emitted value to Number, then asks the fragment to refresh its progress state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector<T>(private val fragment: SystemFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val elapsed = (value as Number).toLong()
        val state = SystemFragment.DEFAULT_STATE
        fragment.updateProgressState()
    }
}
