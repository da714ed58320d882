// Stands in for the Yandex Mobile Ads mediation API (not on Maven Central), with only what the first
// commit's SDK pieces use: the bidder token listener.
package com.monetization.ads.mediation.base;

public interface MediatedBidderTokenLoadListener {
    void onBidderTokenLoaded(String token);
}
