// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component.
package ads_mobile_sdk;

public class l2 {
    // The ad sizes of the request.
    public final java.util.List g = new java.util.ArrayList();
}
