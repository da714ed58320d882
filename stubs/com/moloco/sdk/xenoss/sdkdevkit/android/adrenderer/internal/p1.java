// Stands in for an obfuscated class of the Moloco SDK's ad renderer (not on Maven Central), with only the
// members the app's merged dispatchers call: a renderer that keeps the last page address it was asked to open.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class p1 {
    public String openedUrl;

    public void a(String url) {
        openedUrl = url;
    }
}
