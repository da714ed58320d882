/*
 * Gives Collector implementations no-op onNext and close, so subclasses override only what they
 * need.
 */
package unnamed

abstract class AbstractCollector<T>() : Collector<T> {
    override fun onNext(value: T) {}

    override fun close() {}
}
