// Stands in for the Unity Ads SDK's service registry (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: named services it holds.
package com.unity3d.services.core.di;

import java.util.HashMap;
import java.util.Map;

public class ServicesRegistry {
    public final Map<String, Object> services = new HashMap<>();
}
