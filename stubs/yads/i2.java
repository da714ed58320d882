// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a clickable component that keeps the clicked view.
package yads;

public class i2 {
    public android.view.View clicked;
    public static void b(i2 component, android.view.View view) { component.clicked = view; }
}
