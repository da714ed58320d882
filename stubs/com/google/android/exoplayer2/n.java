// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK: a bundleable value that holds one
// optional flag, as LongPredicateFactory rebuilds it from a Bundle.
package com.google.android.exoplayer2;

public final class n implements f {
    public final boolean hasValue;
    public final boolean value;

    public n() {
        this.hasValue = false;
        this.value = false;
    }

    public n(boolean value) {
        this.hasValue = true;
        this.value = value;
    }
}
