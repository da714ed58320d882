/*
 * A modifier local that provides itself under ProvidableValueKeys.KEY and also consumes the value
 * an ancestor provides under that key, storing it in parentHolder. notifyChanged calls this node's
 * onValueChange and then each parent's in turn, so every ancestor's callback sees the change.
 * Equality and hashing depend only on onValueChange.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo

class ProvidableValue(
    val onValueChange: (ProvidedValue) -> Unit,
    valueObserver: (InspectorInfo) -> Unit,
) : InspectorValueInfo(valueObserver), ModifierLocalProvider<ProvidableValue?>, ModifierLocalConsumer {
    val parentHolder: MutableState<Any?> = androidx.compose.runtime.i.d(null)

    override val value: ProvidableValue
        get() = this
    override val key: ProvidableModifierLocal<ProvidableValue?> = ProvidableValueKeys.KEY

    fun notifyChanged(change: ProvidedValue) {
        // The local callback runs before the change moves up to the parent.
        onValueChange(change)
        val parent = (parentHolder as MutableState<Any?>).value as ProvidableValue?
        parent?.notifyChanged(change)
    }

    override fun equals(other: Any?): Boolean {
        if (other is ProvidableValue) {
            return this.onValueChange == other.onValueChange
        } else return false
    }

    override fun hashCode(): Int = onValueChange.hashCode()

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        // Reading KEY from a consumer yields the nearest ancestor provider, or null at the top,
        // which ends the notify chain.
        val parent = with(scope) { ProvidableValueKeys.KEY.current } as ProvidableValue?
        (parentHolder as MutableState<Any?>).value = parent
    }
}
