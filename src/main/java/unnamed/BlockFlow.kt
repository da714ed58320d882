/*
 * Stores a suspending block that has a ValueCollector receiver, as a BaseFlow.
 */
package unnamed

internal class BlockFlow<T>(val block: suspend ValueCollector<in T>.() -> Unit) : BaseFlow<T>()
