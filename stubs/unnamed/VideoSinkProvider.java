// Stands in for media3's video sink provider as R8 renamed it into the app's package (the served media3 keeps it
// internal): the error listener an input session's owner forwards to.
package unnamed;

import androidx.media3.common.VideoFrameProcessor;

public class VideoSinkProvider {
    public VideoFrameProcessor.Listener errorListener;

    public static class InputSession {
        public VideoSinkProvider owner;
    }
}
