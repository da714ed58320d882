package unnamed

/** An action that waits for the user's answer to a confirm dialog. */
class PendingAction(private val action: () -> Unit) {
    fun invoke() = action()
}

/** A confirm dialog's Cancel: the pending action does not run. */
class DialogCancelAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** A confirm dialog's Confirm: the pending action runs. */
class DialogConfirmAction(private val action: PendingAction, val kind: Int) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
