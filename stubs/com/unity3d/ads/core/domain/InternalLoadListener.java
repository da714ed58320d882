// Stands in for the Unity Ads SDK's internal load listener (its obfuscated build is not on Maven Central),
// with only the members the app's merged dispatchers call.
package com.unity3d.ads.core.domain;

public interface InternalLoadListener {
    void onLoaded();
}
