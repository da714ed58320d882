// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a volume listener.
package com.zmaticoo.sdk.base.common.webview;

public interface y {
    void a(float scale, float currentVolume);
}
