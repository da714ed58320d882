// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: checks on a long value.
package yads;

public final class f61 {
    public static boolean a(Long value) { return value != null && value > 0; }
    public static boolean c(Long value) { return value != null; }

    public static boolean d(Long value) { return value != null && value >= 0; }
}
