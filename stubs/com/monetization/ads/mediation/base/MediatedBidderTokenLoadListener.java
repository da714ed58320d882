// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the bidder token listener.
package com.monetization.ads.mediation.base;

public interface MediatedBidderTokenLoadListener {
    void onBidderTokenLoaded(String token);
}
