// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a finite-number check.
package yads;

public final class ai1 {
    public static boolean b(Double value) { return value != null && !value.isNaN() && !value.isInfinite(); }
}
