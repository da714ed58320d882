// Stands in for media3's renamed video-frame-processor controller (internal, not in the served artifacts):
// it holds the processor's listener.
package unnamed;

import androidx.media3.common.VideoFrameProcessor;

public class FrameProcessorController {
    public VideoFrameProcessor.Listener listener;
}
