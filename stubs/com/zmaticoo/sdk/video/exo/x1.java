// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central): the
// listener the app's merged dispatchers hand to b0.g (no members used).
package com.zmaticoo.sdk.video.exo;

public class x1 {
}
