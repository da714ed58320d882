// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a non-empty list check.
package yads;

public final class po1 {
    public static boolean a(java.util.List list) { return !list.isEmpty(); }
    public static Object c(Object value) { return value; }
}
