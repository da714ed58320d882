/*
 * Stand-ins for the Kotlin standard library and kotlinx.coroutines pieces that the app's merged
 * dispatchers call under their R8 names (DispatchingInvoker2, SwitchSupplier): j31.m and
 * IterablesHelper for collectionSizeOrDefault, MapsHelper for mapCapacity, CollectionsHelper for
 * toSet, and StateStream, CombinedStream and Streams for StateFlow, combine and stateIn.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The collection helpers under their R8 name. */
object j31 {
    @JvmStatic
    fun m(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object IterablesHelper {
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object MapsHelper {
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f + 1f).toInt()
}

object CollectionsHelper {
    @JvmStatic
    fun toSet(items: Iterable<*>): Set<*> = items.toSet()
}

/** A state flow: its current value. */
open class StateStream<T>(@JvmField var value: T)

/** Two flows combined by a transform. */
class CombinedStream(@JvmField val first: Any?, @JvmField val second: ValueStream<*>, @JvmField val transform: Any?)

object Streams {
    /** stateIn: a state holding [initial] until the combined flow sends. */
    @JvmStatic
    fun stateIn(source: Any?, scope: CoroutineScope?, started: StartPolicy, initial: Any?): StateStream<Any?> = StateStream(initial)
}
