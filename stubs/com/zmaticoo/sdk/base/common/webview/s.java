// Stands in for an obfuscated interface of the zMaticoo ad SDK (not on Maven Central), with only what the app's
// merged dispatchers implement: a WebView's progress callback.
package com.zmaticoo.sdk.base.common.webview;

import android.webkit.WebView;

public interface s {
    void a(WebView webView, int progress);
}
