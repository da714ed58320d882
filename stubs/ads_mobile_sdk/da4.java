// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a byte string over an array; a(int) reads one byte.
package ads_mobile_sdk;

public class da4 {
    public final byte[] a;
    public da4(byte[] bytes) { this.a = bytes; }
    public byte a(int index) { return a[index]; }
}
