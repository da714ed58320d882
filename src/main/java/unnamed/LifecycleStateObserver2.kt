package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Receives lifecycle state changes.
 */
fun interface LifecycleStateObserver2 : LifecycleObserver {
    /**
     * Called when a state transition event happens.
     *
     * @param source The lifecycle owner dispatching the event.
     * @param event The event dispatched.
     */
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}
