// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: passes a value on; a positive-value check.
package yads;

public final class ar1 {
    public static Object e(Object value) { return value; }
    public static boolean e(long value) { return value > 0; }
}
