/*
 * Takes the replayed signals before starting the holder's lazy state, then emits each indexed
 * value to the collector in list order.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SharedForDownstream<T>(
    val holder: ChannelStateHolder<T>
) {
    suspend fun collectInto(collector: FlowCollector<IndexedValue<T>>) {
        val events = holder.signals.replay()
        holder.lazyState.start()
        for (event in events as List<IndexedValue<T>>) {
            collector.emit(event)
        }
    }
}
