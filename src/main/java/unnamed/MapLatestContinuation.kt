package unnamed


import kotlinx.coroutines.flow.FlowCollector as w93
// Emits the transformed value for one upstream item.
suspend fun w93<Any?>.mapLatestItem(value: Any?, operation: suspend (Any?) -> Any?) {
    // operation finishes before the emit, giving exactly one output per value.
    return emit(operation(value))
}
