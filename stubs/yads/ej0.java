// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the member the app's merged dispatchers call: a task step that counts how often it ran.
package yads;

public class ej0 {
    public int steps;

    public static Object a(ej0 task) {
        task.steps++;
        return kotlin.Unit.INSTANCE;
    }

    public static Object A(ej0 task) {
        task.steps++;
        return kotlin.Unit.INSTANCE;
    }

    public static Object t(ej0 task) {
        task.steps++;
        return kotlin.Unit.INSTANCE;
    }

    public static Object u(ej0 task) {
        task.steps++;
        return kotlin.Unit.INSTANCE;
    }

    public static Object f(ej0 task) {
        task.steps++;
        return kotlin.Unit.INSTANCE;
    }
    public static Object o() { return new ej0(); }

    public static Object m(ej0 task) {
        task.steps++;
        return kotlin.Unit.INSTANCE;
    }

    /** The no-argument step that ValueSupplier forwards to. */
    public static Object c() {
        return kotlin.Unit.INSTANCE;
    }
    public static Object y(ej0 task) { task.steps++; return kotlin.Unit.INSTANCE; }
}
