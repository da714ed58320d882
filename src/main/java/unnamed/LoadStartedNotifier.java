/*
 * Runnable that captures one load event so a single onLoadStarted call on the source can run
 * later, on whatever thread executes it.
 */
package unnamed;

public final class LoadStartedNotifier implements Runnable {

    public final androidx.media3.exoplayer.source.i.a eventInfo;
    public final androidx.media3.exoplayer.source.i source;
    public final LoadEventInfo mediaData;
    public final MediaLoadData loadData;

    public LoadStartedNotifier(

            androidx.media3.exoplayer.source.i.a eventInfo,
            androidx.media3.exoplayer.source.i source,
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

        androidx.media3.exoplayer.source.i.a dispatcher = this.eventInfo;

        // The dispatcher's a and b fields are read at run time, not at construction, so their
        // values at that moment are used.
        int windowIndex = dispatcher.a;
        androidx.media3.exoplayer.source.h.b periodId = dispatcher.b;

        source.onLoadStarted(windowIndex, periodId, mediaData, loadData);
    }
}
