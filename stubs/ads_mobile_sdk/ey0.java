// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad event emitter.
package ads_mobile_sdk;

public class ey0 {
    // A flag read: the stored value, else the default.
    public Object a(Boolean defaultValue, String key, Object kind) {
        return defaultValue;
    }
}
