/*
 * Per-input listener for a frame compositor. It forwards errors to the compositor's error listener
 * and, on end of stream, marks its input ended in the shared synchronizer. Input 0 is the primary
 * input: once its queue is empty and every input has ended, the outer compositor is flagged and
 * either signals end of stream or drains pending frames. The frame, size and flush callbacks do
 * nothing.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public final class VideoFrameListener implements FrameProcessor.Listener {
    public final int index;
    public final FrameCompositor owner;

    public VideoFrameListener(FrameCompositor compositor, int i) {
        this.owner = compositor;
        this.index = i;
    }

    @Override
    public final void onError(VideoFrameProcessingException videoFrameProcessingException) {
        this.owner.errorListener.onError(videoFrameProcessingException);
    }

    @Override
    public final void onOutputFrameAvailableForRendering(long j) {
    }

    @Override
    public final void onOutputSizeChanged(int i, int i2) {
    }

    @Override
    public final void onEnded() {
        boolean z;
        FrameCompositor compositor = this.owner;
        int i = this.index;
        InputSynchronizer synchronizer = compositor.synchronizer;
        synchronizer.getClass();
        // All state changes and checks happen under the synchronizer's lock.
        synchronized (synchronizer) {
            ((InputSynchronizer.InputState) synchronizer.inputs.get(i)).ended = true;
            int i2 = 0;
            // allEnded becomes true only when every input, including this one, has ended.
            while (true) {
                if (i2 >= synchronizer.inputs.size()) {
                    z = true;
                    break;
                } else if (!((InputSynchronizer.InputState) synchronizer.inputs.get(i2)).ended) {
                    z = false;
                    break;
                } else {
                    i2++;
                }
            }
            synchronizer.allEnded = z;
            // Example: inputs 0 and 1, with input 1 ending last while input 0's queue is empty.
            // End of stream is signalled here.
            if (((InputSynchronizer.InputState) synchronizer.inputs.get(0)).frames.isEmpty()) {
                // When input 0 itself ends with an empty queue, releaseFrames runs.
                if (i == 0) {
                    synchronizer.releaseFrames();
                }
                if (z) {
                    FrameCompositor outerCompositor = synchronizer.callback.outer;
                    outerCompositor.inputEnded = true;
                    // End of stream goes out at once only when nothing is pending; otherwise
                    // drainPending is called.
                    if (outerCompositor.pendingFrames.isEmpty()) {
                        OutputSink outputSink = outerCompositor.outputSink;
                        outputSink.getClass();
                        outputSink.signalEndOfStream();
                    } else {
                        outerCompositor.drainPending();
                    }
                    return;
                }
            }
            // A secondary input that ends with exactly one queued frame schedules processNext on
            // the synchronizer's executor.
            if (i != 0 && ((InputSynchronizer.InputState) synchronizer.inputs.get(i)).frames.size() == 1) {
                synchronizer.executor.submit(() -> synchronizer.processNext());
            }
        }
    }

    @Override
    public final void onFlushed() {
    }
}
