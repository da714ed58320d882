// Stands in for the Unity Ads SDK's Google app-id data source (its obfuscated build is not on Maven Central),
// with only the members the app's merged dispatchers call: reads the app id it holds.
package com.unity3d.ads.core.data.datasource;

public class AndroidGoogleAppIdDataSource {
    public String appId;

    public static Object a(AndroidGoogleAppIdDataSource source) {
        return source.appId;
    }
}
