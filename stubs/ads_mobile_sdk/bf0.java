// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the banner loader builder.
package ads_mobile_sdk;

public class bf0 extends unnamed.boa {
    public unnamed.wb0 f;

    public bf0(sg0 parent) {
    }
}
