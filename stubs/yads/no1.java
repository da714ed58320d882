// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: stores a time on its target.
package yads;

public final class no1 {
    public static Object b(to1 target, b85 param, long time) { target.time = time; return kotlin.Unit.INSTANCE; }
}
