// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: holds a bidding mediation adapter.
package ads_mobile_sdk;

public class lb3 implements unnamed.AdapterWrapper {
    public final com.google.android.gms.ads.mediation.rtb.RtbAdapter adapter;
    public lb3(com.google.android.gms.ads.mediation.rtb.RtbAdapter adapter) { this.adapter = adapter; }
}
