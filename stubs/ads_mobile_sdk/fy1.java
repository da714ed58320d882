// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: holds a mediation adapter and the loaded mediation interstitial.
package ads_mobile_sdk;

public class fy1 implements unnamed.AdapterWrapper {
    public com.google.android.gms.ads.mediation.MediationInterstitialAd d;

    public final com.google.android.gms.ads.mediation.Adapter adapter;
    public fy1(com.google.android.gms.ads.mediation.Adapter adapter) { this.adapter = adapter; }
    public com.google.android.gms.ads.mediation.MediationRewardedAd e;
}
