// Stands in for a class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: a bidding mediation adapter.
package com.google.android.gms.ads.mediation.rtb;

public abstract class RtbAdapter extends com.google.android.gms.ads.mediation.Adapter {
}
