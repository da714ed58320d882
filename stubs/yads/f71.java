// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a view group.
package yads;

public abstract class f71 extends android.view.ViewGroup {
    public f71(android.content.Context context) { super(context); }
}
