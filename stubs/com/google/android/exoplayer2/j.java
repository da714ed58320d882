// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (its player implementation): the
// analytics collector r and the component listener b that FrameOffsetReporter reaches.
package com.google.android.exoplayer2;

public class j {
    public AnalyticsCollector r;

    public interface AnalyticsCollector {
        void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);
    }

    public static class b {
        public j this$0;
    }
}
