// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a check of a boxed double.
package yads;

public final class DoubleValueFilter {
    public static boolean accepts(Double value) { return value != null; }
}
