// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the native loader builder.
package ads_mobile_sdk;

public class ni0 extends unnamed.boa {
    public unnamed.xs5 f;

    public ni0(sg0 parent) {
    }
}
