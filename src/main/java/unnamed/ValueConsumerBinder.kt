/*
 * On dispose, ends any pending interaction: it emits an InteractionEnd for the stored start when a
 * consumer exists, and clears the state so later disposes do nothing.
 */
package unnamed

import androidx.compose.runtime.MutableState

class ValueConsumerBinder(
    private val state: MutableState<InteractionStart?>,
    private val consumer: InteractionEmitter?
) : Disposable {
    override fun dispose() {
        val value = state.value
        if (value != null) {
            val event = InteractionEnd(value)
            consumer?.tryEmit(event)
            state.value = null
        }
    }
}
