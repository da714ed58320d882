// Stands in for an obfuscated interface of the zMaticoo ad SDK's shaded OkHttp (not on Maven Central), with only
// the member the app's merged dispatchers implement: it turns a d into a p.
package com.zmaticoo.sdk.okhttp3;

public interface o {
    p a(d input);
}
