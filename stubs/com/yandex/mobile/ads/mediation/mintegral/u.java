// Stands in for an obfuscated internal class of the Yandex Mobile Ads mediation adapters (not on Maven Central), with only
// the members the first commit's SDK pieces call: a banner view factory.
package com.yandex.mobile.ads.mediation.mintegral;

public interface u {
    android.view.View a(android.content.Context context);
}
