// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a check of a boxed long.
package yads;

public final class BoxedLongFilter {
    public static boolean accepts(Long value) { return value != null; }
}
