/*
 * Keeps a list for iteration and a map of counts per key, both read under one lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CountingSet<E> implements Iterable<E> {
    public List<E> items = Collections.EMPTY_LIST;
    public final Object lock = new Object();
    public final HashMap counts = new HashMap<>();
    public Set<E> emptySet = Collections.EMPTY_SET;

    /**
     * Reads under the lock and returns 0, not null, for a key that has no entry.
     */
    public final int getCount(androidx.media3.exoplayer.drm.a.a_2 dispatcher) {
        synchronized (this.lock) {
            if (this.counts.containsKey(dispatcher)) {
                return ((Integer) this.counts.get(dispatcher)).intValue();
            }
            return 0;
        }
    }

    @Override // java.lang.Iterable
    public final Iterator<E> iterator() {
        Iterator<E> it;
        // Only getting the iterator is locked. Iteration itself runs outside the lock, over the
        // list that was held at that moment.
        synchronized (this.lock) {
            it = this.items.iterator();
        }
        return it;
    }
}
