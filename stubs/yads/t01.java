// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: passes a value on.
package yads;

public final class t01 {
    public static Object b(Object value) { return value; }
}
