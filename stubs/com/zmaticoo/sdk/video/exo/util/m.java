// Stands in for an obfuscated interface of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with
// only what the app's merged dispatchers implement: its ListenerSet event, run on one listener.
package com.zmaticoo.sdk.video.exo.util;

public interface m {
    void a(Object listener);
}
