package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Pairs each collected value with a running index before passing it on.
 */
class WithIndexCollector<T>(
    val collector: FlowCollector<IndexedValue<T>>,
    val counter: Ref.IntRef
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Post-increment hands out 0, 1, 2…; past Int.MAX_VALUE the counter wraps negative and is
        // rejected.
        val index = counter.element++
        if (index < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        collector.emit(IndexedValue(index, value))
    }
}
