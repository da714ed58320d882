// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a non-null check.
package yads;

public final class ks1 {
    public static boolean e(Object value) { return value != null; }

    public static boolean f(Long value) { return value != null && value >= 0; }
}
