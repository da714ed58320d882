// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: a loader; each call counts its steps.
package yads;

public class sx2 {
    public int steps;
    public static Object f(sx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object b(sx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
