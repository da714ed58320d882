package unnamed


import kotlinx.coroutines.flow.FlowCollector as w93
// Folds each value into the accumulator and passes the new accumulator downstream.
class ScanCollector(
    private val operation: suspend (Any?, Any?) -> Any?,
    private val downstream: w93<Any?>
) : w93<Any?> {
    /**
     * Starts as null, so the first call to operation receives null as the accumulator.
     */
    private var accumulator: Any? = null

    override suspend fun emit(value: Any?) {
        accumulator = operation(accumulator, value)
        downstream.emit(accumulator)
    }
}
