// Stands in for the Unity Ads SDK's dependency module (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: its name.
package com.unity3d.services.core.di;

public class UnityAdsModule {
    public String name = "UnityAdsModule";

    public static Object b(com.unity3d.ads.core.data.repository.DiagnosticEventRepository repository, Throwable error) {
        repository.errors.add(error);
        return kotlin.Unit.INSTANCE;
    }
}
