/*
 * Defers a load-completed notification so it can run on whatever thread executes this Runnable.
 */
package unnamed;

public final class LoadCompletedRunnable2 implements Runnable {
    public final androidx.media3.exoplayer.source.i.a listenerHolder;
    public final androidx.media3.exoplayer.source.i mediaSource;
    public final LoadEventDetails loadEventInfo;
    public final MediaLoadDetails mediaLoadData;

    public LoadCompletedRunnable2(androidx.media3.exoplayer.source.i.a holder,
                               androidx.media3.exoplayer.source.i source,
                               LoadEventDetails eventDetails,
                               MediaLoadDetails loadDetails) {
        this.listenerHolder = holder;
        this.mediaSource = source;
        this.loadEventInfo = eventDetails;
        this.mediaLoadData = loadDetails;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.source.i.a holder = this.listenerHolder;
        // The holder's a and b fields are read when run() executes, not when the object is built,
        // so any changes to the holder in between are seen.
        int index = holder.a;
        androidx.media3.exoplayer.source.h.b periodId = holder.b;
        // The stored load event and media load details are passed through unchanged, together with
        // the two values read from the holder.
        this.mediaSource.onLoadCompleted(index, periodId, this.loadEventInfo, this.mediaLoadData);
    }
}
