// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a request that keeps the error it ended with.
package ads_mobile_sdk;

public class s41 {
    public String error;
}
