// Stands in for an obfuscated internal class of the Yandex Mobile Ads mediation adapters (not on Maven Central), with only
// the members the first commit's SDK pieces call: hands a bidder token to its listener.
package com.yandex.mobile.ads.mediation.applovin;

public final class ali {
    public static Object a(com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener listener, com.monetization.ads.mediation.banner.MediatedBannerSize size, j token) { listener.onBidderTokenLoaded(token.token); return kotlin.Unit.INSTANCE; }
}
