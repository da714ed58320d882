// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK: ThumbRating, unrated or rated
// thumbs up or down.
package com.google.android.exoplayer2;

public final class b0 implements f {
    public final boolean rated;
    public final boolean isThumbsUp;

    public b0() {
        this.rated = false;
        this.isThumbsUp = false;
    }

    public b0(boolean isThumbsUp) {
        this.rated = true;
        this.isThumbsUp = isThumbsUp;
    }
}
