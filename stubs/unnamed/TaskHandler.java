// Stands in for media3's video-frame-processing task executor as R8 renamed it into the app's package (media3-effect
// is not on the class path): the task type FrameCountUpdater implements, and submit, which runs a task.
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public final class TaskHandler {
    public interface Task {
        void run() throws VideoFrameProcessingException;
    }

    /** Runs the task; a failure is rethrown unchecked. */
    public void submit(Task task) {
        try {
            task.run();
        } catch (VideoFrameProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
