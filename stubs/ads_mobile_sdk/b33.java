// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the ad source factory.
package ads_mobile_sdk;

public class b33 {
    public b33(lm0 source, ap0 defaultSource) {
    }
}
