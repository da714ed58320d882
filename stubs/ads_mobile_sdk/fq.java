// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a factory over a component provider.
package ads_mobile_sdk;

import unnamed.InstanceProvider;

public class fq {
    public fq(InstanceProvider source, int kind) {
    }
}
