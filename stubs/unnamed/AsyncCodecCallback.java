// Stands in for media3's renamed asynchronous MediaCodec callback (package-private in the served media3), with
// only what the first commit's pieces use: its lock, shut-down flag, pending flush count, the error it keeps, and
// flushInternal, which clears the pending state.
package unnamed;

public class AsyncCodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException internalException;
    public int flushes;

    public void flushInternal() {
        synchronized (lock) {
            flushes++;
            internalException = null;
        }
    }
}
