// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the loader builder of other requests.
package ads_mobile_sdk;

public class rj0 extends unnamed.boa {
    public rj0(sg0 parent) {
    }
}
