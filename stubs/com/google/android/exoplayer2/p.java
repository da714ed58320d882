// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (its MediaItem): the bundle
// creator i and the live configuration d that PlayerBundleFactory rebuilds a window with.
package com.google.android.exoplayer2;

public class p implements f {
    public static final f.a i = bundle -> new p();

    public static final class d {
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public d(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }
}
