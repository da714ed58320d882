// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the app-open ad loader factory.
package ads_mobile_sdk;

import unnamed.InstanceProvider;

public class r03 {
    public r03(InstanceProvider r4, lm0 u, ap0 empty, InstanceProvider t, InstanceProvider i, ap0 context, ak1 format,
            InstanceProvider d, ak1 disabled, ap0 options, ak1 request, qg0 v1, ap0 source, InstanceProvider k0) {
    }
}
