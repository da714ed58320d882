/*
 * Tracks the focus interactions that are still open in a list. It sets the state true while at
 * least one Focus has not yet been matched by its Unfocus.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class FocusInteractionCollector(
    private val list: ArrayList<Interaction>,
    private val focusState: MutableState<Boolean>
) : FlowCollector<Interaction> {
    /**
     * An Unfocus removes the Focus it refers to, so two overlapping focuses keep the state true
     * until both end. Other interaction types leave the list unchanged but still rewrite the
     * state.
     */
    override suspend fun emit(value: Interaction) {
        when (value) {
            is FocusInteraction.Focus -> list.add(value)
            is FocusInteraction.Unfocus -> list.remove(value.focus)
        }
        focusState.value = list.isNotEmpty()
    }
}
