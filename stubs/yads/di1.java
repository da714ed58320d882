// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: two checks of a number.
package yads;

public final class di1 {
    public static boolean a(double value) { return !Double.isNaN(value); }
    public static boolean b(double value) { return !Double.isNaN(value); }
}
