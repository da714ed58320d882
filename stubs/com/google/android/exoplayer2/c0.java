// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (its Timeline, with the period b
// and window c): the members ForwardingTimeline forwards, and the window's fill PlayerBundleFactory calls.
package com.google.android.exoplayer2;

public abstract class c0 {
    public abstract int a(boolean shuffleModeEnabled);

    public abstract int b(Object uid);

    public abstract int c(boolean shuffleModeEnabled);

    public abstract int e(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract b f(int periodIndex, b period, boolean setIds);

    public abstract int h();

    public abstract int k(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract Object l(int periodIndex);

    public abstract c m(int windowIndex, c window, long defaultPositionProjectionUs);

    public abstract int o();

    public static final class b {
    }

    /** The window: PlayerBundleFactory rebuilds one from a Bundle (b fills it, l is its placeholder flag). */
    public static final class c implements f {
        public static final Object s = new Object();
        public boolean l;

        public c b(Object uid, p mediaItem, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs,
                boolean isSeekable, boolean isDynamic, p.d liveConfiguration, long defaultPositionUs, long durationUs,
                int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            return this;
        }
    }
}
