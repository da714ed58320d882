// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK: a bundleable percentage
// rating, as RatingBundleCreator rebuilds it from a Bundle.
package com.google.android.exoplayer2;

public final class t implements f {
    public final float percent;

    public t() {
        this.percent = -1.0f;
    }

    public t(float percent) {
        this.percent = percent;
    }
}
