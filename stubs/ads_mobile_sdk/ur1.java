// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a checked exception of the SDK.
package ads_mobile_sdk;

public class ur1 extends Exception {
}
