// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a shared instance getter.
package ads_mobile_sdk;

public class bs0 {
    public static bs0 b() {
        return new bs0();
    }
}
