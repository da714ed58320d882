// Stands in for a class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: the mediation rewarded ad, which an adapter holds.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAd {
}
