// Stands in for media3's video frame processor as R8 renamed it into the app's package (the served media3
// keeps it internal), with only what the first commit's merged dispatchers use: its listener.
package unnamed;

import androidx.media3.common.VideoFrameProcessor;

public class FrameProcessorHost {
    public VideoFrameProcessor.Listener listener;
}
