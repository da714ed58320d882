// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad view step that records it ran.
package com.applovin.impl.adview;

public class a {
    public boolean ran;
    public static void m(a owner) { owner.ran = true; }
    /** The web-view step TransformerTask's other case runs. */
    public static void d(android.webkit.WebView webView) { }
}
