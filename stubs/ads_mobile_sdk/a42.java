// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces call: an ad that AdWrapper holds.
package ads_mobile_sdk;

public class a42 {
    /** The native ad these options carry, which ss5 renders. */
    public com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd b;
}
