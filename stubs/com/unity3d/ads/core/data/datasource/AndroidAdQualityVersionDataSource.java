// Stands in for the Unity Ads SDK's ad-quality version data source (its obfuscated build is not on Maven
// Central), with only the member the app's merged dispatchers call: the version read when the ad-quality
// library is missing, which is none.
package com.unity3d.ads.core.data.datasource;

public class AndroidAdQualityVersionDataSource {
    public static Object a(NoClassDefFoundError error) {
        return null;
    }

    public static Object b(ClassNotFoundException error) {
        return null;
    }
}
