// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a non-null check.
package yads;

public final class ti1 {
    public static boolean b(Object value) { return value != null; }
    public static boolean a(java.util.List list) { return list != null; }
    public static boolean c(long value) { return value >= 0; }
    public static Object e(Object value) { return kotlin.Unit.INSTANCE; }
}
