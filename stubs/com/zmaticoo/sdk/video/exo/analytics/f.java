// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with only
// what the app's merged dispatchers use: the player reference a media source is made for (no members used).
package com.zmaticoo.sdk.video.exo.analytics;

public class f {
}
