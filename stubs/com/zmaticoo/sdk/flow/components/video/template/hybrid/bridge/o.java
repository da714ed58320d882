/*
 * Stand-in for the zMaticoo ad SDK's hybrid bridge calls (obfuscated class o): a(bridge, name,
 * data) calls the template page's JavaScript function name with data on the bridge's web view.
 */
package com.zmaticoo.sdk.flow.components.video.template.hybrid.bridge;

public final class o {
    public static void a(g bridge, String name, String data) {
        if (bridge.webView != null) {
            bridge.webView.evaluateJavascript(name + "(" + data + ")", null);
        }
    }
}
