// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with only
// what the app's merged dispatchers use: its ListenerSet event, run on one listener.
package com.zmaticoo.sdk.video.exo.util;

public interface m {
    void a(Object listener);
}
