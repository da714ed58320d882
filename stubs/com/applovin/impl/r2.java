// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the last ad it is given.
package com.applovin.impl;

public class r2 {
    public com.applovin.sdk.AppLovinAd last;
    public static void e(r2 owner, com.applovin.sdk.AppLovinAd ad) { owner.last = ad; }
    public com.applovin.impl.sdk.ad.b lastAd;
    public static void b(r2 owner, com.applovin.impl.sdk.ad.b ad) { owner.lastAd = ad; }
}
