// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the banner manager; d is its state, a opens an MRAID url (kept).
package com.tp.adx.sdk;

public class InnerBannerMgr {
    public int state;
    public String openedUrl;
    public int d() { return state; }
    public static void a(InnerBannerMgr manager, String url) { manager.openedUrl = url; }
}
