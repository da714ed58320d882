// Stands in for the compositor's input bookkeeping of media3-effect as R8 renamed it into the app's package, with the
// members VideoFrameListener reads: each input's queued frames and end flag, the compositor it reports to, and its
// executor; processNext moves the first frame of each input that has one to the compositor, releaseFrames drops the
// primary input's frames.
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class InputSynchronizer {
    public static final class InputState {
        public final ArrayDeque<Object> frames = new ArrayDeque<>();
        public boolean ended;
    }

    public static final class Callback {
        public final FrameCompositor outer;

        public Callback(FrameCompositor outer) {
            this.outer = outer;
        }
    }

    public final List<InputState> inputs = new ArrayList<>();
    public final Callback callback;
    public final TaskHandler executor;
    public boolean allEnded;

    public InputSynchronizer(FrameCompositor outer, TaskHandler executor, int inputCount) {
        this.callback = new Callback(outer);
        this.executor = executor;
        for (int i = 0; i < inputCount; i++) {
            inputs.add(new InputState());
        }
    }

    public synchronized void releaseFrames() {
        inputs.get(0).frames.clear();
    }

    public synchronized void processNext() {
        for (InputState input : inputs) {
            Object frame = input.frames.poll();
            if (frame != null) {
                callback.outer.pendingFrames.add(frame);
            }
        }
        callback.outer.drainPending();
    }
}
