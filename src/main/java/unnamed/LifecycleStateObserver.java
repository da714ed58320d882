package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adds the observer and runs the owner's runnable on the event derived for minState. It removes
 * the observer on the opposite event, and on destroy it unregisters it through the owner.
 */
public final class LifecycleStateObserver
implements ut4 {

    public final ph5 owner;
    public final nt4.b minState;
    public final uh5 observer;

    public LifecycleStateObserver(ph5 owner, nt4.b minState, uh5 observer) {
        this.owner = owner;
        this.minState = minState;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(yt4 source, nt4.a event) {
        ph5 owner = this.owner;
        Runnable runnable = owner.a;
        CopyOnWriteArrayList<uh5> copyOnWriteArrayList = owner.b;
        nt4.b minState = this.minState;
        nt4.a upEvent = nt4.a.a.b(minState);
        uh5 observer = this.observer;
        if (event == upEvent) {
            copyOnWriteArrayList.add(observer);
            runnable.run();
            return;
        }
        if (event == nt4.a.ON_DESTROY) {
            owner.a(observer);
            return;
        }
        if (event == nt4.a.a.a(minState)) {
            copyOnWriteArrayList.remove(observer);
            runnable.run();
        }
    }
}
