// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: holds the loaded mediation interstitial.
package ads_mobile_sdk;

public class fy1 {
    public com.google.android.gms.ads.mediation.MediationInterstitialAd d;
}
