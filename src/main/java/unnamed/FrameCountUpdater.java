/*
 * Task that adds one to the tracker's count and then calls onCountChanged, so the callback always
 * sees the new count. It may throw VideoFrameProcessingException.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public final class FrameCountUpdater implements TaskHandler.Task {
    public final FrameTracker processor;

    public FrameCountUpdater(FrameTracker videoFrameProcessorImpl) {
        this.processor = videoFrameProcessorImpl;
    }

    @Override
    public final void run() throws VideoFrameProcessingException {
        FrameTracker videoFrameProcessorImpl = this.processor;
        videoFrameProcessorImpl.count++;
        videoFrameProcessorImpl.onCountChanged();
    }
}
