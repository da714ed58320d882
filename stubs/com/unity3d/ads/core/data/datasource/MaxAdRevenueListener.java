// Stands in for the Unity Ads SDK's MAX ad-revenue listener (its obfuscated build is not on Maven Central),
// with only the member the app's merged dispatchers call: reads the value the bundle holds under a key.
package com.unity3d.ads.core.data.datasource;

import android.os.Bundle;

public class MaxAdRevenueListener {
    public static Object a(Bundle bundle, String key) {
        return bundle.get(key);
    }
}
