// Stands in for a class of the Unity Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the init listener.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
