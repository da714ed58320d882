// Stands in for the Unity Ads SDK's diagnostic event repository interface (its obfuscated build is
// not on Maven Central), with only what the app's merged dispatchers hand it: the errors it keeps.
package com.unity3d.ads.core.data.repository;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticEventRepository {
    public final List<Throwable> errors = new ArrayList<>();
}
