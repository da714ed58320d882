/*
 * A background thread that, while holding the cache's monitor, opens the condition variable and
 * then runs the cache's static initializer.
 */
package unnamed;

import android.os.ConditionVariable;

public final class SimpleCacheInitThread extends Thread
{
    public final androidx.media3.datasource.cache.b cache;
    public final ConditionVariable initialized;

    public SimpleCacheInitThread(androidx.media3.datasource.cache.b cache, ConditionVariable initialized)
    {
        super("ExoPlayer:SimpleCacheInit");
        this.cache = cache;
        this.initialized = initialized;
    }

    @Override
    public final void run()
    {
        androidx.media3.datasource.cache.b simpleCache = cache;
        // The lock is taken before the condition is opened, so a thread released by it that then
        // synchronizes on the cache waits until initialization here finishes.
        synchronized (simpleCache)
        {
            initialized.open();
            androidx.media3.datasource.cache.b.g(simpleCache);
            // getClass here only forces a null check on the cache's field after initialization.
            simpleCache.b.getClass();
        }
    }
}
