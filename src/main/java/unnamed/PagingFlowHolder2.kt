/*
 * Bundles a page-event flow with its UI and hint receivers and an insert-event supplier.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class PagingFlowHolder2<T> constructor(
    val pagingDataFlow: Flow<PageEvent<T>>,
    val config: PageFetcher<*, *>.PagerUiReceiver,
    val listener: PageFetcher<*, *>.PagerHintReceiver,
    val loadStatesFlow: () -> PageEvent.Insert<T>
)
