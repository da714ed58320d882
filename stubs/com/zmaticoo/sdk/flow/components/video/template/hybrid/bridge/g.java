/*
 * Stand-in for the zMaticoo ad SDK's hybrid bridge (obfuscated class g of its video template's
 * JavaScript bridge; the SDK is not served by Maven Central): the web view that its template page
 * runs in.
 */
package com.zmaticoo.sdk.flow.components.video.template.hybrid.bridge;

import android.webkit.WebView;

public class g {
    public WebView webView;
}
