// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a mapping step that hands its value on, and a list check.
package yads;

public final class n71 {
    public static Object a(Object value) { return value; }
    public static boolean a(java.util.List list) { return list != null; }
}
