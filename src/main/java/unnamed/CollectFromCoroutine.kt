/*
 * Feeds a paging holder's events into a presenter. collectFrom swaps in the holder's
 * configuration, replays any pending request, then collects the holder's flow, and each event is
 * logged and handled on the presenter's dispatcher.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T : Any> PagingPresenter<T>.collectFrom(receiver: PagingFlowHolder2<T>) {
    val newConfig = receiver.config
    // Captured before being overwritten so that a request pending on the old configuration can be
    // carried over.
    val previousConfig = lastConfig
    lastConfig = newConfig
    // A request left pending on the previous configuration is replayed on the new one
    if (previousConfig is PagingPresenter.PendingConfig && previousConfig.hasPending) {
        newConfig.applyPending()
    }

    receiver.pagingDataFlow.collect(CollectedPageEmitter(this, receiver))
}

class CollectedPageEmitter<T : Any>(
    private val presenter: PagingPresenter<T>,
    private val receiver: PagingFlowHolder2<T>,
) : FlowCollector<PageEvent<T>> {
    override suspend fun emit(value: PageEvent<T>) {
        if (Build.ID != null && android.util.Log.isLoggable("Paging", android.util.Log.VERBOSE)) {
            android.util.Log.v("Paging", "Collected $value", null)
        }

        withContext(presenter.dispatcher) {
            PagingPresenterCollectFrom(value, presenter, receiver)()
        }
    }
}
