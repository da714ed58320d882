// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a track group read from a bundle.
package com.zmaticoo.sdk.video.exo.source;

public class p0 implements com.zmaticoo.sdk.video.exo.l {
    public static com.zmaticoo.sdk.video.exo.l a(android.os.Bundle bundle) { return new p0(); }
}
