// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the native ad load listener.
package com.applovin.impl.sdk.nativeAd;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdLoadFailed(com.applovin.impl.sdk.AppLovinError error);
}
