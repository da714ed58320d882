// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a store that takes part of the initialization config.
package ads_mobile_sdk;

public class c73 {
    public void a(Object value) {
    }
}
