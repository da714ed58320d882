// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps entries with a value.
package yads;

public final class tp0 {
    public static boolean a(java.util.Map.Entry entry) { return entry.getValue() != null; }
}
