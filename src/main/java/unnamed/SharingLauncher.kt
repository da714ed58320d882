/*
 * Starts copying upstream into a shared flow according to a SharingStarted policy. Eagerly
 * collects at once, Lazily waits until the subscriber count first becomes positive, and any other
 * policy is driven by its own command stream.
 */
package unnamed


import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
class SharingLauncher<T>(
    private val started: SharingStarted,
    private val upstream: Flow<T>,
    private val sharedFlow: MutableSharedFlow<T>,
    private val initialValue: Any?
) {
    suspend fun launchSharing() {
        if (started === SharingStarted.Eagerly) {
            upstream.collect(sharedFlow)
            return
        }
        if (started === SharingStarted.Lazily) {
            sharedFlow.subscriptionCount.first(PositiveCountCheck)
            upstream.collect(sharedFlow)
            return
        }
        val collector = SharingCommandCollector(upstream, sharedFlow, initialValue)
        // collectLatest cancels a running START collection when a new distinct command arrives,
        // which is how STOP halts upstream.
        started.command(sharedFlow.subscriptionCount).distinctUntilChanged().collectLatest { command ->
            collector.emit(command)
        }
    }
}
