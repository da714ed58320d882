/*
 * Captures one load-canceled event so it can run later as a Runnable and be forwarded to
 * owner.outer.listener.onLoadCanceled with all four values unchanged.
 */
package unnamed;

import android.util.Pair;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

public final class LoadCanceledRunnable implements Runnable {
    public final SourceList.EventDispatcher owner;
    public final Pair windowAndPeriod;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCanceledRunnable(SourceList.EventDispatcher listener, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.owner = listener;
        this.windowAndPeriod = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        // windowAndPeriod must hold an Integer first, unboxed for the first argument, and a
        // MediaPeriodId second; other types fail the casts with ClassCastException.
        this.owner.outer.listener.onLoadCanceled(((Integer) this.windowAndPeriod.first).intValue(), (MediaSource.MediaPeriodId) this.windowAndPeriod.second, this.loadEventInfo, this.mediaLoadData);
    }
}
