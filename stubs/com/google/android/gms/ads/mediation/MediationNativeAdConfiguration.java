// Stands in for a class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: a native ad's mediation configuration.
package com.google.android.gms.ads.mediation;

public class MediationNativeAdConfiguration {
}
