// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a finite-number check.
package yads;

public final class t61 {
    public static boolean a(double value) { return !Double.isNaN(value) && !Double.isInfinite(value); }
}
