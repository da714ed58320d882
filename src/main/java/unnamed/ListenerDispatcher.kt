/*
 * A Runnable that passes the latest stored state to each listener of the holder, and does nothing
 * while no state is set.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

internal class ListenerDispatcher(
    private val observable: PagingFlowHolder<Any>
) : Runnable {
    val latestValue: AtomicReference<ListenerState?> = AtomicReference(null)

    override fun run() {
        // Read once, so every listener in this run gets the same value.
        val value = latestValue.get()
        if (value != null) {
            for (listener in observable.listeners) {
                listener.invoke(value)
            }
        }
    }

}
