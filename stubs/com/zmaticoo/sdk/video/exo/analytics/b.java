// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with only
// what the app's merged dispatchers use: an analytics listener that keeps the last event time it was told of.
package com.zmaticoo.sdk.video.exo.analytics;

public class b {
    public a lastEvent;
}
