/*
 * Forwards each video frame processing error, unchanged, to the error listener of the session's
 * owner.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public final class VideoErrorForwarder implements FrameProcessorHost.ErrorListener {
    public final VideoSinkProvider.InputSession session;

    public VideoErrorForwarder(VideoSinkProvider.InputSession session) {
        this.session = session;
    }

    @Override
    public final void onError(VideoFrameProcessingException videoFrameProcessingException) {
        this.session.owner.errorListener.onError(videoFrameProcessingException);
    }
}
