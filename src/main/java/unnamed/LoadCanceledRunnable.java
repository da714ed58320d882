package unnamed;

import android.util.Pair;

public final class LoadCanceledRunnable implements Runnable {
    public final SourceRegistry.ForwardingEventListener owner;
    public final Pair windowAndPeriod;
    public final LoadEventDetails loadEventInfo;
    public final MediaLoadDetails mediaLoadData;

    public LoadCanceledRunnable(SourceRegistry.ForwardingEventListener listener, Pair pair, LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData) {
        this.owner = listener;
        this.windowAndPeriod = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        this.owner.outer.eventListener.onLoadCanceled(((Integer) this.windowAndPeriod.first).intValue(), (androidx.media3.exoplayer.source.h.b) this.windowAndPeriod.second, this.loadEventInfo, this.mediaLoadData);
    }
}
