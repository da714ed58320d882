/*
 * When invoked, removes listener from the view and removal from the view's listener holder.
 */
package unnamed

class ViewDetachCleanup(
    private val view: HostView,
    private val listener: AttachStateListener,
    private val removal: HolderListener,
) : () -> Unit {

    override fun invoke() {
        view.removeOnAttachStateChangeListener(listener)
        view.listenerHolder().listeners.remove(removal)
    }
}
