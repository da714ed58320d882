// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the member WrappedListener calls: it keeps the last audio event it was handed.
package com.zmaticoo.sdk.video.exo.audio;

public class t0 {
    public k lastEvent;
    public void a(k event) { this.lastEvent = event; }
}
