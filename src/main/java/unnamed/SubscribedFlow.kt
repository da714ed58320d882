/*
 * Collects upstream through a SubscribingCollector that pairs the downstream collector with the
 * stored block.
 */
package unnamed

class SubscribedFlow<T>(
  val upstream: ValueStream<T>,
  val collector: suspend ValueCollector<T>.() -> Unit,
) : ValueStream<T> {
  override suspend fun collect(collector: ValueCollector<T>): Nothing {
    upstream.collect(SubscribingCollector(collector, this.collector))
  }
}
