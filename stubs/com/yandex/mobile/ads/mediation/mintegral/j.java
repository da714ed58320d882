// Stands in for an obfuscated internal class of the Yandex Mobile Ads mediation adapters (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad that keeps the activity it was shown on.
package com.yandex.mobile.ads.mediation.mintegral;

public class j {
    public android.app.Activity activity;
    public static void a(j ad, android.app.Activity activity) { ad.activity = activity; }
}
