// Stands in for the Unity Ads SDK's init-module listeners use case (its build is not on Maven
// Central), with only the member the app's merged dispatchers call: it counts how often it ran.
package com.unity3d.ads.core.domain;

public class AndroidGetInitModuleListeners {
    public int calls;

    public static Object a(AndroidGetInitModuleListeners useCase) {
        useCase.calls++;
        return kotlin.Unit.INSTANCE;
    }
}
