// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a keyed view.
package yads;

public class wg1 extends android.view.View {
    public wg1(android.content.Context context) { super(context); }
}
