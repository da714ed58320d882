package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class BaseRenderer {

    public MediaStream stream;

    public MediaClock owner;

    public abstract void handleMessage(Object message);

    public abstract SelectionResult enable(RendererCaps[] rendererCapabilities, TrackGroupList sampleStream, androidx.media3.exoplayer.source.h.b mediaPeriodId, androidx.media3.common.q configuration) throws ExoPlaybackException;

    /**
     * By default no listener is supplied. Subclasses override this to provide one.
     */
    public RendererCaps.Listener getTrackInfo() {
        return null;
    }

    /**
     * Only the stream and the clock are cleared. Subclass state is left untouched.
     */
    public void reset() {
        stream = null;
        owner = null;
    }
    public void onFormatChanged(androidx.media3.common.b cutoff){
    }
}
