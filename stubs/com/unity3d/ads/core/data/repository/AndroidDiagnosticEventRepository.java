// Stands in for the Unity Ads SDK's diagnostic event repository (its obfuscated build is not on
// Maven Central), with only the member the app's merged dispatchers call: a flush of the events it holds.
package com.unity3d.ads.core.data.repository;

import java.util.ArrayList;
import java.util.List;

public class AndroidDiagnosticEventRepository {
    public final List<Object> events = new ArrayList<>();

    public static Object b(AndroidDiagnosticEventRepository repository) {
        repository.events.clear();
        return kotlin.Unit.INSTANCE;
    }
}
