// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: a loader; each call counts its steps.
package yads;

public class kw2 {
    public int steps;
    public static Object q(kw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object e(kw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object i(kw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object h(kw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
