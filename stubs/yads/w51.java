// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: passes a value on.
package yads;

public final class w51 {
    public static Object g(Object value) { return value; }

    public static boolean b(long value) { return value >= 0; }
}
