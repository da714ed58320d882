// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a list check.
package yads;

public final class ListCheck {
    public static boolean accepts(java.util.List list) { return list != null; }
}
