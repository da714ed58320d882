// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: maps results.
package yads;

public final class x34 {
    public static Object a(bk3 result) { return result; }
    public static Object a(wu5 result) { return result; }
}
