// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a request factory.
package ads_mobile_sdk;

public class pi0 {
    public pi0(ak1 request) {
    }
}
