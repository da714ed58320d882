/*
 * Fans each lifecycle state change out to a fixed array of observers, calling onChanged on each
 * one in array order.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.HashMap

class LifecycleObserverGroup(
    val observers: Array<GroupObserver>,
) : LifecycleStateObserver2 {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        val map = HashMap<String, String>()
        observers.forEach { it.onChanged() }
    }
}
