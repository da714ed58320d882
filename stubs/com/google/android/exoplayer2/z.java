// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK: a bundleable star rating,
// as RatingBundleCreator rebuilds it from a Bundle.
package com.google.android.exoplayer2;

public final class z implements f {
    public final int maxStars;
    public final float starRating;

    public z(int maxStars) {
        this(maxStars, -1.0f);
    }

    public z(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
