// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad size of a request (width, height).
package ads_mobile_sdk;

public class s2 {
    public int a;
    public int b;
}
