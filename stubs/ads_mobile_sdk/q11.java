// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a passed precheck result.
package ads_mobile_sdk;

public class q11 extends unnamed.bmb {
    public final Object a;

    public q11(Object value) {
        this.a = value;
    }
}
