/*
 * Guava supplier that builds a new, unstarted HandlerThread on each get. The thread is named by
 * a.n from the queue id and the ExoPlayer queueing-thread prefix.
 */
package unnamed;

import com.google.common.base.Supplier;
import android.os.HandlerThread;

public final class HandlerThreadSupplier2 implements Supplier {
    public final int queueId;

    public HandlerThreadSupplier2(int queueId) {
        this.queueId = queueId;
    }

    @Override
    public final Object get() {
        return new HandlerThread(com.google.android.exoplayer2.mediacodec.a.n(this.queueId, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}
