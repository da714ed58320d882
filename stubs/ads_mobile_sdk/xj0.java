// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the rewarded loader builder.
package ads_mobile_sdk;

public class xj0 extends unnamed.boa {
    public unnamed.qb8 f;

    public xj0(sg0 parent) {
    }
}
