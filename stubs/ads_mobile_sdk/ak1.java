// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an instance factory over a given value.
package ads_mobile_sdk;

public class ak1 {
    public final Object a;

    public ak1(Object value) {
        this.a = value;
    }

    public static ak1 a(Object value) {
        return new ak1(value);
    }
}
