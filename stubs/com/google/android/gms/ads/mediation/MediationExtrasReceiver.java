// Stands in for the Google Mobile Ads SDK's MediationExtrasReceiver (not on Maven Central): the marker
// interface of an adapter that takes network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
