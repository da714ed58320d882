// Stands in for the Unity Ads SDK's show listeners holder (its build is not on Maven Central), with
// only what the app's merged dispatchers use: the placements it was told about.
package com.unity3d.ads.core.data.model;

public final class Listeners {
    public final java.util.List<String> placements = new java.util.ArrayList<>();
}
