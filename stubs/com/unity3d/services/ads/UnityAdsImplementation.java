// Stands in for the Unity Ads SDK's implementation class (its obfuscated build is not on Maven Central),
// with only the members the app's merged dispatchers call: tells a load listener that the load is done.
package com.unity3d.services.ads;

import com.unity3d.ads.core.domain.InternalLoadListener;

public final class UnityAdsImplementation {
    public static void a(InternalLoadListener listener) { listener.onLoaded(); }
}
