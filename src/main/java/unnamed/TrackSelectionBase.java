/*
 * Abstract base for a component that reports capabilities, takes messages, and builds a
 * SelectionResult from renderer infos, track groups, a media period id and a timeline. reset drops
 * the player and event dispatcher references.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public abstract class TrackSelectionBase {
    public com.google.android.exoplayer2.l player;
    public EventSink eventDispatcher;

    public abstract SelectorCapabilities getCapabilities();

    public abstract void handleMessage(Object message);

    public abstract SelectionResult enable(RendererInfo[] format, TrackGroupSet sampleStream,
            com.google.android.exoplayer2.source.h.b mediaPeriodId, com.google.android.exoplayer2.c0 timeline)
            throws ExoPlaybackException;

    public abstract void setAudioCapabilities(com.google.android.exoplayer2.audio.a audioCapabilities);

    public abstract void setCapabilities(SelectorCapabilities capabilities);

    /**
     * Subclasses that override reset should call super so both fields are cleared.
     */
    public void reset() {
        this.player = null;
        this.eventDispatcher = null;
    }
}
