// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a supplier.
package yads;

public final class c84 {
    public static Object a() { return kotlin.Unit.INSTANCE; }

    public static Object a(android.content.Context context, c84 owner) { return kotlin.Unit.INSTANCE; }
}
