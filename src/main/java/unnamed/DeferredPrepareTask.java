/*
 * Runnable that replays one stored call on a media source. It unpacks the window index and media
 * period id from the event info and passes them, with the listener and allocator, to the source's
 * o method. It keeps no state beyond its four final references, so each run makes the same call.
 */
package unnamed;

public final class DeferredPrepareTask implements Runnable {

    public final com.google.android.exoplayer2.source.i.a eventInfo;
    public final com.google.android.exoplayer2.source.i mediaSource;
    public final MediaSourceListener listener;
    public final Allocator allocator;

    public DeferredPrepareTask(com.google.android.exoplayer2.source.i.a eventInfo, com.google.android.exoplayer2.source.i mediaSource, MediaSourceListener listener, Allocator allocator) {
        this.eventInfo = eventInfo;
        this.mediaSource = mediaSource;
        this.listener = listener;
        this.allocator = allocator;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.source.i.a eventInfo = this.eventInfo;
        int windowIndex = eventInfo.a;
        com.google.android.exoplayer2.source.h.b mediaPeriodId = eventInfo.b;
        mediaSource.o(windowIndex, mediaPeriodId, listener, allocator);
    }
}
