// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with only
// what the app's merged dispatchers use: a media source over the extractors it was made from.
package com.zmaticoo.sdk.video.exo.source;

public class y {
    public final com.zmaticoo.sdk.video.exo.extractor.d[] extractors;
    public final com.zmaticoo.sdk.video.exo.analytics.f ref;

    public y(com.zmaticoo.sdk.video.exo.extractor.d[] extractors, com.zmaticoo.sdk.video.exo.analytics.f ref) {
        this.extractors = extractors;
        this.ref = ref;
    }
}
