// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a check of a long.
package yads;

public final class cn1 {
    public static boolean a(long value) { return value >= 0; }
}
