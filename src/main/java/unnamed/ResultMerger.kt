/*
 * Chooses which view state to show from two source states and an aggregate.
 */
package unnamed

object ResultMerger {
    @JvmStatic
    fun mergeTwo(
        first: ViewState,
        second: ViewState,
        fallback: ViewState,
        aggregate: ViewState?
    ): ViewState {
        if (aggregate == null) return fallback
        return when {
            // While first loads, the aggregate wins only if it is empty, or loaded together with
            // second; otherwise first's Loading state stays.
            first is ViewState.Loading -> {
                when {
                    second is ViewState.Loaded && aggregate is ViewState.Loaded -> aggregate
                    aggregate is ViewState.Empty -> aggregate
                    else -> first
                }
            }
            else -> {
                aggregate
            }
        }
    }
}
