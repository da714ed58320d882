package unnamed;

import android.util.Pair;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * When run, reports onLoadCompleted to the listener. pair.first must be an Integer, because it is
 * unboxed to int, and pair.second must be a MediaPeriodId. Otherwise run throws.
 */
public final class LoadCompletedRunnable implements Runnable {
    public final SourceList.EventDispatcher owner;
    public final Pair pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCompletedRunnable(SourceList.EventDispatcher eventDispatcher, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.owner = eventDispatcher;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        // The listener is read through eventDispatcher.outer when run executes, not when the
        // runnable is created.
        SourceList.EventDispatcher eventDispatcher = this.owner;
        Pair pair = this.pair;
        eventDispatcher.outer.listener.onLoadCompleted(((Integer) pair.first).intValue(), (MediaSource.MediaPeriodId) pair.second, this.loadEventInfo, this.mediaLoadData);
    }
}
