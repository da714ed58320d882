// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: passes a value on.
package yads;

public final class sb1 {
    public static Object a(Object value) { return value; }
    public static Object d(Object value) { return value; }
    public static Object e(Object value) { return value; }
}
