// Stands in for a class of the Unity Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: tells an init listener that init is complete.
package com.unity3d.services.core.properties;

public final class SdkProperties {
    public static void b(com.unity3d.ads.IUnityAdsInitializationListener listener, String message) { listener.onInitializationComplete(); }
}
