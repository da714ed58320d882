// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's single instance.
package ads_mobile_sdk;

public final class rh2 {
    private static final rh2 INSTANCE = new rh2();
    public static rh2 a() { return INSTANCE; }
}
