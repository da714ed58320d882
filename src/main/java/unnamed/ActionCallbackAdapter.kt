/*
 * Adapts a plain function to ActionDispatcher.Callback, so each dispatched event reaches it one
 * for one.
 */
package unnamed

/**
 * Forwards every [ActionEvent] to [sdkCallback].
 */
class ActionCallbackAdapter(
    val sdkCallback: Function1<ActionEvent, Unit>,
) : ActionDispatcher.Callback() {

    override fun onAction(value: ActionEvent) {
        sdkCallback(value)
    }
}
