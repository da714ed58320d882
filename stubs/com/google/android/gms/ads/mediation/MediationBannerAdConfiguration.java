// Stands in for the Google Mobile Ads SDK's banner ad configuration (not on Maven Central); the first commit
// only passes it along.
package com.google.android.gms.ads.mediation;

public class MediationBannerAdConfiguration {
}
