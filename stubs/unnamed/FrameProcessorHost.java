// Stands in for media3's video frame processor as R8 renamed it into the app's package (the served media3
// keeps it internal), with only what the first commit's merged dispatchers use: its listener, and the error callback VideoErrorForwarder implements.
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;

public class FrameProcessorHost {
    public VideoFrameProcessor.Listener listener;

    public interface ErrorListener {
        void onError(VideoFrameProcessingException exception);
    }
}
