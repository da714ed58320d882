// Stands in for an obfuscated class of the Yandex Mobile Ads SDK's app-open mediation (not on
// Maven Central), with only the members the app's merged dispatchers call: keeps the last load
// result it is handed.
package com.monetization.ads.mediation.appopenad;

public class b {
    public yads.np3 lastResult;

    public static Object a(b adapter, yads.np3 result) {
        adapter.lastResult = result;
        return kotlin.Unit.INSTANCE;
    }
}
