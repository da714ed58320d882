// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central): a load's
// event info, which the app's merged dispatchers only hand on.
package com.zmaticoo.sdk.video.exo.source;

public class j {
}
