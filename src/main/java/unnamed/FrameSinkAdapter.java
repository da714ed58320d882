/*
 * Frame processor that hands each frame operation to a task executor as a task bound to this
 * adapter or its frame cache. Enqueueing, start, stop, timestamp queuing and end of input
 * therefore run on the executor, not on the caller's thread. The input format and effects are only
 * stored, and both must be set before queueTimestamp, whose getClass checks otherwise throw
 * NullPointerException. The pending input count is read while holding the frame cache's lock, and
 * release and setOutputListener do nothing.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public final class FrameSinkAdapter implements VideoFrameProcessor {
    public final TaskExecutor executor;
    public final FrameCache frameCache;
    public FrameFormat inputFormat;
    public WebViewCallbackAdapter effects;

    public FrameSinkAdapter(EglFactory eglFactory, FrameConfig frameConfig, TaskExecutor executor) {
        this.executor = executor;
        this.frameCache = new FrameCache(eglFactory, frameConfig, executor);
    }

    @Override
    public final void enqueue(InputFrame inputFrame) {
        TaskExecutor executor = this.executor;
        EnqueueTask enqueueTask = new EnqueueTask(this, inputFrame);
        executor.submit(enqueueTask);
    }

    @Override
    public final int getPendingInputCount() {
        int size;
        FrameCache frameCache = this.frameCache;
        synchronized (frameCache) {
            size = frameCache.pendingFrames.size();
        }
        return size;
    }

    @Override
    public final void onInputFormatChanged(FrameFormat inputFormat) {
        this.inputFormat = inputFormat;
    }

    @Override
    public final void onStart() {
        TaskExecutor.Task task = frameCache::onStart;
        this.executor.submit(task);
    }

    @Override
    public final void onStop() {
        TaskExecutor.Task task = frameCache::onStop;
        this.executor.submit(task);
    }

    @Override
    public final void queueTimestamp(int index, long timestamp) {
        FrameFormat inputFormat = this.inputFormat;
        inputFormat.getClass();
        this.effects.getClass();
        // The format is read once here, so a later onInputFormatChanged does not alter the task
        // already built.
        QueueTimestampTask queueTimestampTask = new QueueTimestampTask(this, index, inputFormat, timestamp);
        this.executor.submit(queueTimestampTask);
    }

    @Override
    public final void release() throws VideoFrameProcessingException {
    }

    @Override
    public final void setEffects(WebViewCallbackAdapter effects) {
        this.effects = effects;
    }

    @Override
    public final void setOutputListener(OutputListener outputListener) {
    }

    @Override
    public final void signalEndOfInput() {
        EndOfInputTask endOfInputTask = new EndOfInputTask(this);
        this.executor.submit(endOfInputTask);
    }
}
