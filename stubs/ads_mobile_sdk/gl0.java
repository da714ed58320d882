// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a debug-menu job.
package ads_mobile_sdk;

public class gl0 {
    public gl0(ll0 menu, Object completion, int kind) { }
}
