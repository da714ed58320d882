// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a provider that builds its value from a factory.
package ads_mobile_sdk;

public class ap0 {
    public final Object a;

    public ap0(Object factory) {
        this.a = factory;
    }

    public Object get() {
        return a;
    }
}
