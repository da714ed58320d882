// Stands in for a class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: the mediation load callback.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);
    void onFailure(com.google.android.gms.ads.AdError error);
}
