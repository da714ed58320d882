// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a lazily filled holder.
package ads_mobile_sdk;

public class yu1 {
    public Object a;
}
