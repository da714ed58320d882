// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a counter that keeps the value it is given.
package ads_mobile_sdk;

public class m24 {
    public int value;
    public void c(int value) { this.value = value; }

    public int resets;
    public void a() { resets++; }
}
