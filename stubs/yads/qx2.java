// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a loader that counts its steps.
package yads;

public class qx2 {
    public int steps;
    public static Object m(qx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object h(qx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object a(qx2 loader, r9 arg) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object b(qx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object l(qx2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object k(qx2 task) { task.steps++; return kotlin.Unit.INSTANCE; }
}
