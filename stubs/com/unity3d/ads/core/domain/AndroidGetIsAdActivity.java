// Stands in for the Unity Ads SDK's ad-activity check (its build is not on Maven Central), with
// only the member the app's merged dispatchers call: it answers whether an ad activity is showing.
package com.unity3d.ads.core.domain;

public final class AndroidGetIsAdActivity {
    public boolean adActivityShowing;

    public static Object a(AndroidGetIsAdActivity check) {
        return check.adActivityShowing;
    }
}
