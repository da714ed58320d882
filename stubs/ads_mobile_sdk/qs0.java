// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a config read failure.
package ads_mobile_sdk;

public class qs0 extends java.io.IOException {
    public qs0() { super(); }
    public qs0(java.io.IOException cause) { super(cause); }
}
