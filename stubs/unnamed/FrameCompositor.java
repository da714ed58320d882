// Stands in for media3-effect's video compositor as R8 renamed it into the app's package (media3-effect is not on
// the class path), with the members VideoFrameListener reads: its error listener, input synchronizer, pending output
// frames and output sink; drainPending hands the pending frames on and ends the stream once input has ended.
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.ArrayDeque;

public class FrameCompositor {
    public interface ErrorListener {
        void onError(VideoFrameProcessingException exception);
    }

    public final ErrorListener errorListener;
    public final InputSynchronizer synchronizer;
    public final ArrayDeque<Object> pendingFrames = new ArrayDeque<>();
    public final ArrayDeque<Object> outputFrames = new ArrayDeque<>();
    public OutputSink outputSink;
    public boolean inputEnded;

    public FrameCompositor(ErrorListener errorListener, TaskHandler executor, int inputCount) {
        this.errorListener = errorListener;
        this.synchronizer = new InputSynchronizer(this, executor, inputCount);
    }

    public void drainPending() {
        while (!pendingFrames.isEmpty()) {
            outputFrames.add(pendingFrames.remove());
        }
        if (inputEnded && outputSink != null) {
            outputSink.signalEndOfStream();
        }
    }
}
