/*
 * Applies each sharing command to a shared flow. START collects upstream into it until upstream
 * ends and STOP does nothing. A reset clears the replay cache when there is no initial value, and
 * otherwise emits the initial value again.
 */
package unnamed


import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
class SharingCommandCollector<T>(
    private val upstream: Flow<T>,
    private val sharedFlow: MutableSharedFlow<T>,
    private val initialValue: Any?
) : FlowCollector<SharingCommand> {
    override suspend fun emit(value: SharingCommand) {
        when (value) {
            SharingCommand.START -> upstream.collect(sharedFlow)
            SharingCommand.STOP -> return
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // NO_VALUE marks that no initial value was given and is compared by identity.
                if (initialValue === NO_VALUE) {
                    sharedFlow.resetReplayCache()
                } else {
                    sharedFlow.tryEmit(initialValue as T)
                }
            }
        }
    }
}
