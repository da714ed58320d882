// Stands in for an obfuscated interface of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with
// only what the app's merged dispatchers implement: a factory of extractors.
package com.zmaticoo.sdk.video.exo.extractor;

public interface i {
    d[] b();
}
