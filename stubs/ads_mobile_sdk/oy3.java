// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a pair of timing sources (a, b); a also serves as an hw1 error sink.
package ads_mobile_sdk;

public class oy3 {
    public Object a;
    public Object b;
}
