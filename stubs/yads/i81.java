// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a non-null check.
package yads;

public final class i81 {
    public static boolean a(Object value) { return value != null; }
}
