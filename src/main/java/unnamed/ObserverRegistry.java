/*
 * Keeps a copy-on-write list of observers and a map from each observer to an entry that ties a
 * lifecycle to the lifecycle observer registered for it. Creating an entry attaches that observer
 * to its lifecycle at once, so removeObserver is the step that detaches it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Maps observers/listeners to lifecycle owners and handles cleanup.
 */
public final class ObserverRegistry {

    public final Runnable onEmpty;
    public final CopyOnWriteArrayList<uh5> observers = new CopyOnWriteArrayList<>();
    public final HashMap observerMap = new HashMap<>();

    public ObserverRegistry(Runnable onEmpty) {
        this.onEmpty = onEmpty;
    }

    /**
     * Removes the given observer from the observers list.
     *
     * @param observer The observer to be removed.
     */
    public final void removeObserver(uh5 observer) {
        observers.remove(observer);
        ObserverEntry entry = (ObserverEntry) observerMap.remove(observer);
        if (entry != null) {
            entry.lifecycle.removeObserver(entry.observer);
            entry.observer = null;
        }
        // onEmpty runs after every call, even when the observer was unknown or other observers
        // remain.
        onEmpty.run();
    }


    public static final class ObserverEntry {

        public final Lifecycle lifecycle;
        public LifecycleStateObserver2 observer;

        public ObserverEntry(Lifecycle lifecycle, LifecycleStateObserver2 observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            lifecycle.addObserver(observer);
        }
    }
}
