// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the member ValueExtractingFunction calls: a mapping step that hands its value on.
package yads;

public final class n71 {
    public static Object a(Object value) { return value; }
}
