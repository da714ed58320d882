// Stands in for an obfuscated class of the zMaticoo ad SDK (not on Maven Central), with only the member
// ExtractorLoaderFactory calls: a supplier's value.
package com.zmaticoo.sdk.video.exo;

public final class w {
    public static Object a() {
        return null;
    }
}
