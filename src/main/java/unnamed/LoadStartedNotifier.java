/*
 * Runnable that captures one load event so a single onLoadStarted call on the source can run
 * later, on whatever thread executes it.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadStartedNotifier implements Runnable {

    public final MediaSourceEventListener.EventDispatcher eventInfo;
    public final MediaSourceEventListener source;
    public final LoadEventInfo mediaData;
    public final MediaLoadData loadData;

    public LoadStartedNotifier(

            MediaSourceEventListener.EventDispatcher eventInfo,
            MediaSourceEventListener source,
            LoadEventInfo mediaData,
            MediaLoadData loadData

    ) {

        this.eventInfo = eventInfo;
        this.source = source;
        this.mediaData = mediaData;
        this.loadData = loadData;
    }

    @Override
    public final void run() {

        MediaSourceEventListener.EventDispatcher dispatcher = this.eventInfo;

        // The dispatcher's window index and period id are read at run time, not at construction, so their
        // values at that moment are used.
        int windowIndex = dispatcher.windowIndex;
        MediaSource.MediaPeriodId periodId = dispatcher.mediaPeriodId;

        source.onLoadStarted(windowIndex, periodId, mediaData, loadData);
    }
}
