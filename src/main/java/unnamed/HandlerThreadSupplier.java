/*
 * Creates a new HandlerThread on every get and returns it unstarted. Its name is built by a helper
 * from a fixed prefix and the stored id.
 */
package unnamed;
import com.google.common.base.Supplier;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements Supplier {
    public final int threadId;

    public HandlerThreadSupplier(int threadId) {
        this.threadId = threadId;
    }

    @Override
    public final Object get() {
        return new HandlerThread(com.google.android.exoplayer2.mediacodec.a.n(this.threadId, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }
}
