/*
 * Mirrors an InteractionSource's focus events into a Boolean state. collectFocus suspends for as
 * long as the interactions flow keeps emitting. Each event goes to a FocusInteractionCollector
 * that owns a fresh list created per call.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

class FocusedStateCollector(
    private val interactionFlow: InteractionSource,
    private val focusState: MutableState<Boolean>
) {
    suspend fun collectFocus() {
        val focusActiveInteractions = ArrayList<Interaction>()
        interactionFlow.interactions.collect(FocusInteractionCollector(focusActiveInteractions, focusState))
    }
}
