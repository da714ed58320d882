// Stands in for media3-effect's video frame processor as R8 renamed it into the app's package (media3-effect is not
// on the class path), with only what VideoFrameListener implements: its listener.
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public class FrameProcessor {
    public interface Listener {
        void onError(VideoFrameProcessingException exception);

        void onOutputFrameAvailableForRendering(long presentationTimeUs);

        void onOutputSizeChanged(int width, int height);

        void onEnded();

        void onFlushed();
    }
}
