/*
 * Collects each emitted value, which must be a Number since it is cast, then refreshes the
 * fragment UI.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class BigFilesStateCollector<T>(private val fragment: BigFilesFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as Number).toLong()
        fragment.updateUi()
    }
}
