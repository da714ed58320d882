// Stands in for the Unity Ads SDK's cache repository (its obfuscated build is not on Maven
// Central), with only the member the app's merged dispatchers call: a clear of the files it holds.
package com.unity3d.ads.core.data.repository;

import java.util.ArrayList;
import java.util.List;

public class AndroidCacheRepository {
    public final List<Object> files = new ArrayList<>();

    public static Object b(AndroidCacheRepository repository) {
        repository.files.clear();
        return kotlin.Unit.INSTANCE;
    }
}
