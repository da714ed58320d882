// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: passes a value on, and a check of a long value.
package yads;

public final class qa1 {
    public static Object c(Object value) { return value; }
    public static boolean a(long value) { return value > 0; }
}
