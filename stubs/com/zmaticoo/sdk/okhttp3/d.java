// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded OkHttp (not on Maven Central); the app's
// merged dispatchers only pass it on.
package com.zmaticoo.sdk.okhttp3;

public class d {
}
