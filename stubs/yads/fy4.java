// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central),
// with only the member the app's merged dispatchers call: a step run on a kq4 loader.
package yads;

public final class fy4 {
    public static Object a(kq4 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
