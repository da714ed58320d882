// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers and SDK pieces call: a loader whose steps
// count how often they ran, and a supplier.
package yads;

public class vu0 {
    public int steps;

    public static Object e0(vu0 loader) {
        loader.steps++;
        return kotlin.Unit.INSTANCE;
    }

    public static Object f() { return kotlin.Unit.INSTANCE; }
    public static Object f(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }

    public static Object Z(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object H(vu0 loader) {
        loader.steps++;
        return kotlin.Unit.INSTANCE;
    }

    public static Object e(vu0 loader) {
        loader.steps++;
        return kotlin.Unit.INSTANCE;
    }

    public static Object M(vu0 loader) {
        loader.steps++;
        return kotlin.Unit.INSTANCE;
    }
    public static Object y(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object G(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object b() { return kotlin.Unit.INSTANCE; }
    public static Object p(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object f0(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object d0(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object L(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object F(vu0 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
