// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the builder of an ms0: c sets the code, b builds.
package ads_mobile_sdk;

public class f9 {
    public int code;
    public void c(int code) { this.code = code; }
    public Object b() { return new ms0(code); }
}
