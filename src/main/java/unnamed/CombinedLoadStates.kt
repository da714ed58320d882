package unnamed

/** Combined information for the [LoadState]s of Refresh, Append, and Prepend actions. */
data class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates?,
)
