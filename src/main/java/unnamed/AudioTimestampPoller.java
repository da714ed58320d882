/*
 * Tracks an AudioTrack timestamp polling state and how often to poll in each state.
 */
package unnamed;

import androidx.media3.common.util.Util;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampPoller {
    public long lastRawPosition;
    public long lastSampleTime;
    public long updateIntervalUs;
    public final AudioTimestampHelper timestampHelper;
    public long lastFramePosition;
    public int state;

    public AudioTimestampPoller(AudioTrack audioTrack) {
        // From API 19 a helper is created and polling starts in state 0. Below that there is no
        // helper, and the poller stays in state 3 because resetIfSupported will not change it.
        if (Util.SDK_INT >= 19) {
            this.timestampHelper = new AudioTimestampHelper(audioTrack);
            resetIfSupported();
            return;
        } else {
            this.timestampHelper = null;
            setState(3);
            return;
        }
    }

    public final void resetIfSupported() {
        if (this.timestampHelper != null) {
            setState(0);
        }
    }

    /**
     * Intervals are in microseconds. States 0 and 1 poll every 10 ms, states 2 and 3 every 10 s,
     * state 4 every 500 ms, and any other value fails through StateErrors.
     */
    public final void setState(int state) {
        this.state = state;
        if (state == 0) {
            // Entering state 0 also clears the tracked positions, with -1 marking no raw position
            // seen yet, and stamps the current time in microseconds from nanoTime.
            this.lastFramePosition = 0L;
            this.lastRawPosition = -1L;
            this.lastSampleTime = System.nanoTime() / 1000;
            this.updateIntervalUs = 10000L;
            return;
        }
        if (state != 1) {
            if (state == 2 || state == 3) {
                this.updateIntervalUs = 10000000L;
                return;
            } else if (state == 4) {
                this.updateIntervalUs = 500000L;
                return;
            } else {
                StateErrors.fail();
                return;
            }
        }
        this.updateIntervalUs = 10000L;
    }

    /**
     * Keeps one AudioTimestamp object and the track, plus counters for the raw timestamp position
     * and its wraps.
     */
    public static final class AudioTimestampHelper {
        public final AudioTimestamp timestamp;
        public final AudioTrack track;
        public long lastTimestampSampleTimeUs;
        public long rawTimestampFramePositionWrapCount;
        public long rawTimestampPosition;

        public AudioTimestampHelper(AudioTrack audioTrack) {
            this.track = audioTrack;
            this.timestamp = new AudioTimestamp();
        }
    }
}
