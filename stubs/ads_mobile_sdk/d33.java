// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a triple of factories.
package ads_mobile_sdk;

public class d33 {
    public d33(ak1 first, ak1 second, ak1 third) {
    }
}
