// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a screen that a$1 moves to a step.
package ads_mobile_sdk;

public class yz0 {
    public int step;
    public void a$1(int step) { this.step = step; }
}
