/*
 * Stands in for the paging library's LoadStates (the refresh/prepend/append states of one source),
 * which CombinedLoadStates holds; PagingPresenterCollectFrom reads the prepend and append states.
 */
package unnamed

class LoadStates(
    val refresh: LoadState = LoadState.NotLoading.Idle,
    val prepend: LoadState = LoadState.NotLoading.Idle,
    val append: LoadState = LoadState.NotLoading.Idle,
)
