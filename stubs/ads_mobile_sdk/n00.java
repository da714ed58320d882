// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK executor's marker.
package ads_mobile_sdk;

public class n00 {
    public static int l;
}
