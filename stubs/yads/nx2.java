// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's merged dispatchers call: a loader; each call counts its steps.
package yads;

public class nx2 {
    public int steps;
    public static Object w(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object t(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object o(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object b(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object l(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object c(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object u(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object x(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object q(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object d(nx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object a(nx2 loader, mo2 request) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
