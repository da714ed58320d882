/*
 * A function object that ignores the ConsumerScope it receives. On every call it builds a new
 * ValueConsumerBinder from the stored focus state and interaction source.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

class ChildFactory(private val state: MutableState<FocusInteraction.Focus?>, private val flow: InteractionSource) : (ConsumerScope) -> ValueConsumerBinder {
    override fun invoke(scope: ConsumerScope): ValueConsumerBinder = ValueConsumerBinder(state, flow as MutableInteractionSource)
}
