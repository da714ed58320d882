// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a positive-value check.
package yads;

public final class gn1 {
    public static boolean a(long value) { return value > 0; }

    public static boolean a(double value) { return value > 0; }
}
