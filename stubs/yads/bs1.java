// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a mapping step that hands its value on.
package yads;

public final class bs1 {
    public static Object a(Object value) { return value; }
    public static Object j(Object value) { return value; }
    public static boolean a(double value) { return !Double.isNaN(value); }
    public static boolean b(long value) { return value >= 0; }
    public static boolean d(long value) { return value >= 0; }
}
