// Stands in for the Unity Ads SDK's mediation repository (its obfuscated build is not on Maven
// Central), with only the member the app's merged dispatchers call: the mediation adapter's name, which
// is none here.
package com.unity3d.ads.core.data.repository;

public class AndroidMediationRepository {
    public String mediationName;

    public static Object a(AndroidMediationRepository repository) {
        return repository.mediationName;
    }
}
