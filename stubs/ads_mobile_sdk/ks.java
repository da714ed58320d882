// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only what the first commit's SDK pieces use: a component built on the SDK's context.
package ads_mobile_sdk;

import unnamed.SdkContext;

public class ks {
    public final SdkContext a;

    public ks(SdkContext context) {
        this.a = context;
    }
}
