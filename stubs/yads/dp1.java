// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a check of a number.
package yads;

public final class dp1 {
    public static boolean a(double value) { return !Double.isNaN(value); }
}
