// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the member the app's merged dispatcher SwitchFunction calls: a one-argument callback that keeps the last value.
package yads;

public class ys0 {
    public static volatile Object last;

    public static Object a(Object value) {
        last = value;
        return kotlin.Unit.INSTANCE;
    }
}
