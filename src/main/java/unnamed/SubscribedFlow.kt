/*
 * Collects upstream through a SubscribingCollector that pairs the downstream collector with the
 * stored block.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SubscribedFlow<T>(
  val upstream: ValueStream<T>,
  val collector: suspend FlowCollector<T>.() -> Unit,
) : ValueStream<T> {
  override suspend fun collect(collector: FlowCollector<T>): Nothing {
    upstream.collect(SubscribingCollector(collector, this.collector))
  }
}
