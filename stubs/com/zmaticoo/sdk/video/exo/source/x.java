// Stands in for an obfuscated interface of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with
// only the member the app's merged dispatchers implement: a media-source factory for a player reference.
package com.zmaticoo.sdk.video.exo.source;

public interface x {
    y a(com.zmaticoo.sdk.video.exo.analytics.f ref);
}
