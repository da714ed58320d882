/*
 * Hands each emitted value, cast to SourceItem, to Mapper.collectItem along with this mapper and
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapEmitter<T>(
    val mapper: Mapper<Any?, Any?>,
    val collector: Collector2,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        Mapper.collectItem(mapper, collector, value as SourceItem)
    }
}
