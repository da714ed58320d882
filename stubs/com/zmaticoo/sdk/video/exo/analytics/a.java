// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with only
// what the app's merged dispatchers use: the analytics event time, its realtime.
package com.zmaticoo.sdk.video.exo.analytics;

public class a {
    public long realtimeMs;
}
