// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a check of a list.
package yads;

public final class ql1 {
    public static boolean b(java.util.List list) { return list != null && !list.isEmpty(); }
}
