// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a debug-menu job.
package ads_mobile_sdk;

public class dl0 {
    public dl0(ll0 menu, Object completion) { }
}
