// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a view that a(true) closes.
package ads_mobile_sdk;

public class q12 {
    public boolean closed;
    public void a(boolean closed) { this.closed = closed; }
}
