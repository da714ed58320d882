// Stands in for an obfuscated internal class of the Yandex Mobile Ads mediation adapters (not on Maven Central), with only
// the members the first commit's SDK pieces call: makes a plain banner view.
package com.yandex.mobile.ads.mediation.mintegral;

public final class mio {
    public static android.view.View b(android.content.Context context) { return new android.view.View(context); }

    public static android.view.View a(android.content.Context context) { return new android.view.View(context); }
}
