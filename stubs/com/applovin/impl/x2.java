// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: reports a failed native load to its listener.
package com.applovin.impl;

public final class x2 {
    public static void e(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener listener, com.applovin.impl.sdk.AppLovinError error) { listener.onNativeAdLoadFailed(error); }
}
