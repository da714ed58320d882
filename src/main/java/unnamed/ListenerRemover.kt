/*
 * Disposing detaches the given listener from the host's listener collection.
 */
package unnamed

class ListenerRemover(
    val host: Host,
    val listener: Host.Listener<*>
) : Disposable {
    override fun dispose() {
        host.listeners.remove(listener)
    }

}
