// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: holds an older mediation adapter.
package ads_mobile_sdk;

public class gf2 implements unnamed.AdapterWrapper {
    public final com.google.android.gms.ads.mediation.MediationAdapter adapter;
    public gf2(com.google.android.gms.ads.mediation.MediationAdapter adapter) { this.adapter = adapter; }
}
