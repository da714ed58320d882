package unnamed


import kotlinx.coroutines.flow.FlowCollector as w93
import kotlinx.coroutines.flow.Flow as na3
// Emits null first, then each value accumulated by operation over the upstream values.
suspend fun w93<Any?>.simpleScan(upstream: na3<Any?>, operation: suspend (Any?, Any?) -> Any?) {
    // Null goes out before collecting starts, so downstream gets a first value even when upstream
    // is empty.
    emit(null)
    upstream.collect(ScanCollector(operation, this))
}
