// Stands in for the Unity Ads SDK's loaded-ad model (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: the invocations it was handed.
package com.unity3d.ads.core.data.model;

import java.util.ArrayList;
import java.util.List;

public class AdObject {
    public final List<Object> invocations = new ArrayList<>();
}
