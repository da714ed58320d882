/*
 * Abstract base that holds two public references, a track-selector invalidation listener in stream
 * and a bandwidth meter in owner, and reset() sets both back to null. Subclasses must supply
 * handleMessage and enable, which returns a TrackSelectorResult for the given capabilities, track
 * groups, period and timeline. Unless overridden, getTrackInfo answers null and onFormatChanged
 * does nothing.
 */
package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public abstract class BaseRenderer {

    public TrackSelector.InvalidationListener stream;

    public BandwidthMeter owner;

    public abstract void handleMessage(Object message);

    public abstract TrackSelectorResult enable(RendererCapabilities[] rendererCapabilities, TrackGroupArray sampleStream, MediaSource.MediaPeriodId mediaPeriodId, Timeline configuration) throws ExoPlaybackException;

    public RendererCapabilities.Listener getTrackInfo() {
        return null;
    }

    public void reset() {
        stream = null;
        owner = null;
    }
    public void onFormatChanged(AudioAttributes cutoff){
    }
}
