// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces call: the SDK's default constant.
package ads_mobile_sdk;

public final class z01 {
    public static final z01 a = new z01();
}
