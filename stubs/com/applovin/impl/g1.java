// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a custom-tabs helper that keeps its session.
package com.applovin.impl;

public class g1 {
    public androidx.browser.customtabs.CustomTabsSession session;
    public static void a(g1 helper, java.util.List urls, androidx.browser.customtabs.CustomTabsSession session) { helper.session = session; }
    public static void b(g1 helper, h1 request, androidx.browser.customtabs.CustomTabsSession session) { helper.session = session; }
}
