// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a native ad that keeps its result.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public com.applovin.impl.m5 result;
    public static Object q(AppLovinNativeAdImpl ad, com.applovin.impl.m5 result) { ad.result = result; return ad; }
    public static Object u(AppLovinNativeAdImpl ad, com.applovin.impl.m5 result) { ad.result = result; return ad; }
}
