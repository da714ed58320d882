// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only the
// members the app's merged dispatchers call: a loader; each call counts its steps.
package yads;

public class nw2 {
    public int steps;
    public static Object p(nw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object o(nw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object m(nw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object v(nw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object a(nw2 loader, r9 arg) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
