// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the member the app's merged dispatchers call: a loader; each call counts its steps.
package yads;

public class zw2 {
    public int steps;

    public static Object b(zw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object f(zw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object d(zw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
