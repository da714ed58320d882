// Stands in for an obfuscated internal interface of the zMaticoo ad SDK (not on Maven Central), with only
// the member the app's merged WrappedListener implements: an audio event listener.
package com.zmaticoo.sdk.video.exo.audio;

public interface p {
    void a(k event);
}
