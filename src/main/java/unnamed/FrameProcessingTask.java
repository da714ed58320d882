/*
 * Returns in-use frames to a FrameProcessor's pool while their release times fall at or before the
 * stored timestamp, then notifies the processor. The pool's in-use frames, releaseTimes and
 * presentationTimes are consumed together, one entry each per released frame, under the
 * processor's lock.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;

import java.util.ArrayDeque;

// Возвращает кадры в пул, пока их время освобождения не позже заданной метки.
public final class FrameProcessingTask implements FrameTaskExecutor.Task {
    public final FrameProcessor processor;
    public final long timestamp;

    public FrameProcessingTask(FrameProcessor processor, long timestamp) {
        this.processor = processor;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() throws VideoFrameProcessingException, GlUtil.GlException {
        FrameProcessor frameProcessor = this.processor;
        long releaseUntil = this.timestamp;
        // All reads and removals on the pool and both time queues happen while holding the
        // processor's monitor.
        synchronized (frameProcessor) {
            // Example: capacity 3, one free frame, releaseTimes 100 then 200, timestamp 150: the
            // frame at 100 is freed, then 200 > 150 ends the loop.
            while (frameProcessor.framePool.freeCount() < frameProcessor.framePool.capacity
                    && frameProcessor.releaseTimes.peek() <= releaseUntil) {
                FramePool pool = frameProcessor.framePool;
                ArrayDeque arrayDeque = pool.inUseFrames;
                PreconditionChecks.checkState(!arrayDeque.isEmpty());
                FrameTexture frame = (FrameTexture) arrayDeque.remove();
                pool.freeFrames.add(frame);

                frameProcessor.releaseTimes.remove();
                final long presentationTime = frameProcessor.presentationTimes.remove();
                if (PlatformInfo.SDK_INT >= 18) {
                    ((GlUtil.b) null).b(presentationTime);
                }
            }
            // Called once per run, even when no frame was freed.
            frameProcessor.onFramesReleased();
        }
    }
}
