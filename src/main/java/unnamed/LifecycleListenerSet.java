package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so a component no longer referenced elsewhere can leave the set
     * without being removed.
     */
    public final Set<LifecycleComponent<?>> listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleComponent<?>, Boolean>());

    @Override
    public void onDestroy() {
        // Iterates a snapshot, not the live set, so a listener that adds or removes components
        // during its callback does not disturb this loop.
        Iterator iterator = CollectionUtils.snapshot(this.listeners).iterator();

        while(iterator.hasNext()) {
            LifecycleComponent<?> listener = (LifecycleComponent)iterator.next();
            listener.onDestroy();
        }

    }

    @Override
    public void onStart() {
        Iterator iterator = CollectionUtils.snapshot(this.listeners).iterator();

        while(iterator.hasNext()) {
            LifecycleComponent<?> listener = (LifecycleComponent)iterator.next();
            listener.onStart();
        }

    }

    @Override
    public void onStop() {
        Iterator iterator = CollectionUtils.snapshot(this.listeners).iterator();

        while(iterator.hasNext()) {
            LifecycleComponent<?> listener = (LifecycleComponent)iterator.next();
            listener.onStop();
        }

    }
}
