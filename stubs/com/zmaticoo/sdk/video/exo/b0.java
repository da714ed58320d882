// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with only
// the member the app's merged dispatchers call: hands a listener to the player state.
package com.zmaticoo.sdk.video.exo;

public final class b0 {
    public static void g(t1 state, x1 listener) {
    }
}
