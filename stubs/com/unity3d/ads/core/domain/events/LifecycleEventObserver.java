// Stands in for the Unity Ads SDK's lifecycle event observer (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: it keeps the failures it is handed.
package com.unity3d.ads.core.domain.events;

import java.util.ArrayList;
import java.util.List;

public class LifecycleEventObserver {
    public final List<Throwable> failures = new ArrayList<>();

    public static Object a(LifecycleEventObserver observer, Throwable failure) {
        observer.failures.add(failure);
        return kotlin.Unit.INSTANCE;
    }
}
