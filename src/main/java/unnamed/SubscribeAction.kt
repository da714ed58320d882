/*
 * When invoked, adds the observer to the registry's observers and returns a ListenerRemover for
 * that same pair.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

class SubscribeAction(
    private val owner: Registry<Any>,
    private val observer: Registry<Any>.Handler<Any, Any>
) : Function1<LifecycleOwner, ListenerRemover> {
    override fun invoke(lifecycleOwnerCurrent: LifecycleOwner): ListenerRemover {
        owner.observers.add(observer)
        return ListenerRemover(owner, observer)
    }
}
