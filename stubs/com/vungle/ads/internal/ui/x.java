// Stands in for an obfuscated internal class of the Vungle SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the web view it is given.
package com.vungle.ads.internal.ui;

public class x {
    public android.webkit.WebView webView;
    public static void b(x owner, android.webkit.WebView webView) { owner.webView = webView; }
}
