// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a supplier.
package yads;

public final class ev0 {
    public static Object b() { return kotlin.Unit.INSTANCE; }
    public static Object g(ev0 value) { return kotlin.Unit.INSTANCE; }
}
