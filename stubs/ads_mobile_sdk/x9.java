// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the window-focus tracker: a is started, b the last focus, c the listener.
package ads_mobile_sdk;

public class x9 {
    public static final x9 d = new x9();
    public boolean a;
    public boolean b;
    public unnamed.h1a c;
    public boolean focused;
    public boolean a() { return focused; }
    public void a(boolean focused) { this.focused = focused; }
}
