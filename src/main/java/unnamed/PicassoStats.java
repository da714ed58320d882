/*
 * Collects image-cache and size statistics on a dedicated background thread. Senders post messages
 * to handler with a type in what: 0 and 1 count cache hits and misses, 2 and 3 add an int size
 * from arg1, and 4 adds a Long size from obj. Each size type keeps a running total, a count and an
 * integer average. createSnapshot copies the counters, the LRU cache's max and current size, and
 * the current time into a PicassoStatsSnapshot.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public final class PicassoStats {
    public final BitmapCache cache;
    public final StatsHandler handler;
    public long cacheHits;
    public long cacheMisses;
    public long totalDownloadSize;
    public long totalOriginalSize;
    public long totalBitmapSize;
    public long averageDownloadSize;
    public long averageOriginalSize;
    public long averageBitmapSize;
    public int downloadCount;
    public int originalCount;
    public int bitmapCount;

    /**
     * Runs on the stats thread's looper, so counter updates are applied one message at a time in
     * arrival order.
     */
    public static final class StatsHandler extends Handler {
        public final PicassoStats stats;

        public StatsHandler(Looper looper, PicassoStats stats) {
            super(looper);
            this.stats = stats;
        }

        @Override
        public final void handleMessage(Message msg) {
            int type = msg.what;
            PicassoStats stats = this.stats;
            switch (type) {
                case 0:
                    stats.cacheHits++;
                    break;
                case 1:
                    stats.cacheMisses++;
                    break;
                case 2:
                    int originalSize = msg.arg1;
                    stats.originalCount++;
                    stats.totalOriginalSize += originalSize;
                    // Integer division: sizes 100 then 51 give total 151, count 2 and average 75.
                    stats.averageOriginalSize = stats.totalOriginalSize / stats.originalCount;
                    break;
                case 3:
                    int bitmapSize = msg.arg1;
                    stats.bitmapCount++;
                    stats.totalBitmapSize += bitmapSize;
                    stats.averageBitmapSize = stats.totalBitmapSize / stats.bitmapCount;
                    break;
                case 4:
                    // Download sizes arrive as a Long in obj rather than in arg1, so they are not
                    // limited to int range; a null or non-Long obj throws here.
                    long downloadSize = (Long) msg.obj;
                    stats.downloadCount++;
                    stats.totalDownloadSize += downloadSize;
                    stats.averageDownloadSize = stats.totalDownloadSize / stats.downloadCount;
                    break;
                default:
                    // Unknown types are posted to ImageLoader.mainHandler, so the AssertionError
                    // is thrown on that handler's thread rather than on the stats thread.
                    ImageLoader.mainHandler.post(new UnhandledMessageRunnable(msg));
            }
        }

        public static final class UnhandledMessageRunnable implements Runnable {
            public final Message message;

            public UnhandledMessageRunnable(Message msg) {
                this.message = msg;
            }

            @Override
            public final void run() {
                throw new AssertionError(
                        "Unhandled stats message." + message.what);
            }
        }
    }

    public PicassoStats(BitmapCache cache) {
        this.cache = cache;
        HandlerThread statsThread = new HandlerThread("Picasso-Stats", 10);
        // The thread is started before getLooper, which waits until the thread's looper exists.
        statsThread.start();
        Looper looper = statsThread.getLooper();
        StringBuilder sb = ImageUtils.sharedBuilder;
        // A KeepAliveHandler on the same looper is sent an empty message delayed by 1000 ms.
        Handler dummyHandler = new KeepAliveHandler(looper);
        dummyHandler.sendMessageDelayed(dummyHandler.obtainMessage(), 1000);
        this.handler = new StatsHandler(statsThread.getLooper(), this);
    }

    /**
     * Each call builds a new snapshot from the current values; later updates to the counters do
     * not change a snapshot already returned.
     */
    public final PicassoStatsSnapshot createSnapshot() {
        return new PicassoStatsSnapshot(
                cache.lruCache.maxSize(),
                cache.lruCache.size(),
                cacheHits,
                cacheMisses,
                totalDownloadSize,
                totalOriginalSize,
                totalBitmapSize,
                averageDownloadSize,
                averageOriginalSize,
                averageBitmapSize,
                downloadCount,
                originalCount,
                bitmapCount,
                System.currentTimeMillis());
    }
}
