// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK: a bundleable rating with
// one optional flag, as RatingBundleCreator rebuilds it from a Bundle.
package com.google.android.exoplayer2;

public final class b0 implements f {
    public final boolean hasValue;
    public final boolean value;

    public b0() {
        this.hasValue = false;
        this.value = false;
    }

    public b0(boolean value) {
        this.hasValue = true;
        this.value = value;
    }
}
