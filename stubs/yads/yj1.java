// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a listener step that takes a value and ends.
package yads;

public final class yj1 {
    public static Object a(Object value) { return kotlin.Unit.INSTANCE; }
}
