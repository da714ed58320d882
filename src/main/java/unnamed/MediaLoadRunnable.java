/*
 * Defers a media load event to a Runnable, with the branch picked by kind. Kind 0 reports a
 * canceled load to a Media3 listener. Any other kind passes the four stored objects, cast, to
 * yads.iu.a.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaLoadRunnable implements Runnable {
    public final int kind;
    /**
     * The field names do not match how kind 0 uses them: loadInfo holds the listener, dataSpec
     * holds the LoadEventInfo, and source holds the EventDispatcher that supplies the window index
     * and period id.
     */
    public final Object dataSpec;
    public final Object loadInfo;
    public final Object source;
    public final Object mediaLoadData;

    public MediaLoadRunnable(Object source, Object loadInfo, Object dataSpec, Object mediaLoadData, int kind) {
        this.kind = kind;
        this.source = source;
        this.loadInfo = loadInfo;
        this.dataSpec = dataSpec;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                MediaSourceEventListener.EventDispatcher a = (MediaSourceEventListener.EventDispatcher) source;
                MediaSourceEventListener mediaSource = (MediaSourceEventListener) loadInfo;
                LoadEventInfo info = (LoadEventInfo) dataSpec;
                MediaLoadData element = (MediaLoadData) mediaLoadData;
                // Reports the canceled load with the dispatcher's window index and period id.
                mediaSource.onLoadCanceled(a.windowIndex, a.mediaPeriodId, info, element);
            }
            default -> {
                // In this branch loadInfo must be a String and dataSpec a yads.x8, or the casts
                // throw.
                yads.iu.a((yads.iu) source, (String) loadInfo, (yads.x8) dataSpec, (yads.bc0) mediaLoadData);
            }
        }
    }
}
