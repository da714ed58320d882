/*
 * Defers a load-completed notification so it can run on whatever thread executes this Runnable.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadCompletedRunnable2 implements Runnable {
    public final MediaSourceEventListener.EventDispatcher listenerHolder;
    public final MediaSourceEventListener mediaSource;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCompletedRunnable2(MediaSourceEventListener.EventDispatcher holder,
                               MediaSourceEventListener source,
                               LoadEventInfo eventDetails,
                               MediaLoadData loadDetails) {
        this.listenerHolder = holder;
        this.mediaSource = source;
        this.loadEventInfo = eventDetails;
        this.mediaLoadData = loadDetails;
    }

    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher holder = this.listenerHolder;
        // The holder's window index and period id are read when run() executes, not when the object is built,
        // so any changes to the holder in between are seen.
        int index = holder.windowIndex;
        MediaSource.MediaPeriodId periodId = holder.mediaPeriodId;
        // The stored load event and media load details are passed through unchanged, together with
        // the two values read from the holder.
        this.mediaSource.onLoadCompleted(index, periodId, this.loadEventInfo, this.mediaLoadData);
    }
}
