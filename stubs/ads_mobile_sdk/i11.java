// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a request a data handler prepares for, and a failed precheck result.
package ads_mobile_sdk;

public class i11 extends unnamed.bmb {
}
