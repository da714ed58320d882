// Stands in for a class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: a mediation adapter (the older kind).
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
