// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces call: a parcelled value of a byte payload and an int.
package ads_mobile_sdk;

public final class r01 {
    public final byte[] a;
    public final int b;

    public r01(byte[] bytes, int value) {
        this.a = bytes;
        this.b = value;
    }
}
