package unnamed

/**
 * Stands in for kotlinx.coroutines' renamed internal state-flow update (StateFlowImpl.updateState),
 * which BindingUpdateAction2's Moloco case calls: it stores the value when the expected one (null
 * for any) matches.
 */
class ObservableState {
    var value: Any? = null

    fun updateState(expected: Any?, newValue: Any?): Boolean {
        if (expected != null && expected != value) return false
        value = newValue
        return true
    }
}
