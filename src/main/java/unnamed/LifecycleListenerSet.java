/*
 * Forwards Glide lifecycle events (start, stop, destroy) to every target in a weakly held set, so
 * targets no longer referenced elsewhere drop out on their own.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so being in the set does not keep a target alive.
     */
    public final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    @Override
    public void onDestroy() {
        // Iterating a snapshot lets a target's callback add or remove targets from the set without
        // a ConcurrentModificationException; the same holds for onStart and onStop.
        Iterator iterator = Util.getSnapshot(this.listeners).iterator();

        while(iterator.hasNext()) {
            Target<?> listener = (Target)iterator.next();
            listener.onDestroy();
        }

    }

    @Override
    public void onStart() {
        Iterator iterator = Util.getSnapshot(this.listeners).iterator();

        while(iterator.hasNext()) {
            Target<?> listener = (Target)iterator.next();
            listener.onStart();
        }

    }

    @Override
    public void onStop() {
        Iterator iterator = Util.getSnapshot(this.listeners).iterator();

        while(iterator.hasNext()) {
            Target<?> listener = (Target)iterator.next();
            listener.onStop();
        }

    }
}
