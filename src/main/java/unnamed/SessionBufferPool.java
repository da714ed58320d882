/*
 * LRU cache that returns the key of each evicted entry to the shared KEY_POOL deque for reuse,
 * locking the deque while it adds the key.
 */
package unnamed;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

public final class SessionBufferPool extends LruCache {
    @Override
    public final void onItemEvicted(Object entryKey, Object entryValue) {
        ModelKeyCache.Key key = (ModelKeyCache.Key) entryKey;
        key.getClass();
        ArrayDeque pool = ((ModelKeyCache.Key) null).KEY_POOL;
        synchronized (pool) {
            pool.offer(key);
        }
    }

    public SessionBufferPool(long maxSize) {
        super(maxSize);
    }
}
