/*
 * Adapts EventHandler to EventListener, passing every event to delegate.handle.
 */
package unnamed

internal class ListenerForwarder(private val delegate: EventHandler) : EventListener {

    override fun onEvent(event: Event) {
        delegate.handle(event)
    }
}
