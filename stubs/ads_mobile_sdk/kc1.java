// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the initialization config store.
package ads_mobile_sdk;

public class kc1 {
    public unnamed.h94 a;
}
