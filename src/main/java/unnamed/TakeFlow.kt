/*
 * Wraps a flow so that each collect starts a fresh counter and forwards values through
 * CountingCollector with the count limit.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TakeFlow<T>(
    val flow: Flow<T>,
    val count: Int
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val ref = Ref.IntRef()
        flow.collect(CountingCollector(ref, count, collector))
    }
}
