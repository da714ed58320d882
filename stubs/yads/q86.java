// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a step that takes a string and gives back a result.
package yads;

public final class q86 {
    public static Object a(q86 target, String value) {
        return kotlin.Unit.INSTANCE;
    }
}
