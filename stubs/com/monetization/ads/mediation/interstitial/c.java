// Stands in for an obfuscated class of the Yandex Mobile Ads SDK's interstitial mediation (not on Maven
// Central), with only the members the app's merged dispatchers call: an adapter that keeps the last
// component it is handed.
package com.monetization.ads.mediation.interstitial;

public class c {
    public yads.np3 last;

    public static Object a(c adapter, yads.np3 component) {
        adapter.last = component;
        return kotlin.Unit.INSTANCE;
    }
}
