/*
 * Abstract source of stream info, duration and timeline, with a mutable loading flag for
 * subclasses.
 */
package unnamed;

import androidx.media3.common.Timeline;

public abstract class PlaybackSnapshot {

    public boolean loading;

    public abstract StreamInfo getStreamInfo();

    public abstract long getDurationUs();

    public abstract Timeline getTimeline();
}
