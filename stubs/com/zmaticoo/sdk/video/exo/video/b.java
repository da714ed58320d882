// Stands in for an obfuscated class of the zMaticoo ad SDK (not on Maven Central), with only the member
// AesCtrHmacAeadSerialization calls: a bundleable read from a bundle.
package com.zmaticoo.sdk.video.exo.video;

public final class b {
    public static com.zmaticoo.sdk.video.exo.l a(android.os.Bundle bundle) {
        return null;
    }
}
