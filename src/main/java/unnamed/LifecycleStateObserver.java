/*
 * Keeps a registered observer in the registry's list only while the lifecycle is at or above
 * minState: the event that reaches minState adds it, the event that leaves it removes it, and both
 * then run the registry's onEmpty runnable. ON_DESTROY removes it through removeObserver instead.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleStateObserver
implements LifecycleStateObserver2 {

    public final ObserverRegistry owner;
    public final Lifecycle.State minState;
    public final uh5 observer;

    public LifecycleStateObserver(ObserverRegistry owner, Lifecycle.State minState, uh5 observer) {
        this.owner = owner;
        this.minState = minState;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ObserverRegistry owner = this.owner;
        Runnable runnable = owner.onEmpty;
        CopyOnWriteArrayList<uh5> copyOnWriteArrayList = owner.observers;
        Lifecycle.State minState = this.minState;
        Lifecycle.Event upEvent = Lifecycle.Event.upTo(minState);
        uh5 observer = this.observer;
        if (event == upEvent) {
            copyOnWriteArrayList.add(observer);
            runnable.run();
            return;
        }
        // ON_DESTROY is tested first, so with minState CREATED, whose downFrom event is
        // ON_DESTROY, removeObserver runs and onEmpty is not run here.
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.removeObserver(observer);
            return;
        }
        if (event == Lifecycle.Event.downFrom(minState)) {
            copyOnWriteArrayList.remove(observer);
            runnable.run();
        }
    }
}
