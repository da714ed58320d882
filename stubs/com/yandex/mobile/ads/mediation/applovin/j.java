// Stands in for an obfuscated internal class of the Yandex Mobile Ads mediation adapters (not on Maven Central), with only
// the members the first commit's SDK pieces call: a bidder token.
package com.yandex.mobile.ads.mediation.applovin;

public class j {
    public String token = "";
}
