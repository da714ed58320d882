// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a signal request, parsed from a string.
package ads_mobile_sdk;

public class zx2 {
    public static zx2 a(String value, bs0 registry) throws ur1 {
        return new zx2();
    }
}
