// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: runs a source's steps on a value (passes it on).
package yads;

public final class cb1 {
    public static Object a(fb1 source, s52 first, w52 second, s52 third, Object value) { return value; }
}
