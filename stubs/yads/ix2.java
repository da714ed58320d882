// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only the
// members the app's merged dispatchers call: a loader; each call counts its steps.
package yads;

public class ix2 {
    public int steps;
    public static Object v(ix2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object j(ix2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object p(ix2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public mo2 insets;
    public static Object a(ix2 loader, mo2 insets) { loader.insets = insets; return kotlin.Unit.INSTANCE; }
    public r9 source;
    public static Object a(ix2 loader, r9 source) { loader.source = source; return kotlin.Unit.INSTANCE; }
    public static Object w(ix2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object c(ix2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
