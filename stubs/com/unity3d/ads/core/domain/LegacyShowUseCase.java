// Stands in for the Unity Ads SDK's legacy show use case (its build is not on Maven Central), with
// only the member the app's merged dispatchers call: it tells the listeners of a placement.
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.Listeners;

public final class LegacyShowUseCase {
    public static Object d(Listeners listeners, String placement) {
        listeners.placements.add(placement);
        return kotlin.Unit.INSTANCE;
    }
}
