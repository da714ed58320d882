// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the ad options factory.
package ads_mobile_sdk;

import unnamed.InstanceProvider;

public class uf1 {
    public uf1(ak1 disabled, ak1 empty, lm0 source, ak1 format, pi0 request, ap0 context, InstanceProvider h, InstanceProvider t) {
    }
}
