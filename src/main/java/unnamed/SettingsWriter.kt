/*
 * Writes the current enabled flag into a property receiver and attaches a custom action built from
 * the repository and that same state.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SettingsWriter(
    private val repository: SettingsRepository,
    private val enabledState: ValueState<Boolean>,
) : Lambda<Unit>(1), Function1<PropertyReceiver, Unit> {
    override fun invoke(builder: PropertyReceiver) {
        // Read on each invoke, so the flag reflects the state at the time of the call.
        val isEnabled = enabledState.value
        builder.set(PropertyKeys.enabled, isEnabled)

        val unlockAction = ActionInvoker2(repository, enabledState)
        builder.set(ActionKeys.customAction, LabeledAction(null, unlockAction))
    }
}
