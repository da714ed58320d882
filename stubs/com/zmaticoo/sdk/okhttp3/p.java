// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded OkHttp (not on Maven Central), with only
// the member the app's merged dispatchers call: a answers an input for the given p (none here).
package com.zmaticoo.sdk.okhttp3;

public class p {
    public static p a(p owner, d input) { return null; }
}
