// Stands in for the app's R8-renamed copy of media3's SimpleCache (androidx.media3.datasource.cache.b, no class of the
// served media3-datasource), with only the members SimpleCacheInitThread calls: g, its one-time setup, and b, its
// evictor.
package androidx.media3.datasource.cache;

public class b {
    public final CacheEvictor b;
    public boolean initialized;

    public b(CacheEvictor evictor) {
        this.b = evictor;
    }

    public static void g(b cache) {
        cache.initialized = true;
    }
}
