// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an error value with a code, made through its builder f9.
package ads_mobile_sdk;

public class ms0 {
    public final int code;
    public ms0(int code) { this.code = code; }
    public static f9 z() { return new f9(); }
}
