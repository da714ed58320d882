// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (its player implementation): the
// analytics collector r and the component listener b that FrameOffsetReporter reaches; built from the builder i.b.
package com.google.android.exoplayer2;

public class j {
    public AnalyticsCollector r;
    public android.content.Context context;
    public android.os.Looper looper;

    public j() {
    }

    public j(i.b builder) {
        this.context = builder.a;
        this.looper = builder.i;
    }

    public interface AnalyticsCollector {
        void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);
    }

    public static class b {
        public j this$0;
    }
}
