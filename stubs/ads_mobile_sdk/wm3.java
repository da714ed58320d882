// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the loader component a builder ends in.
package ads_mobile_sdk;

public class wm3 {
    public wm3 a() {
        return this;
    }
}
