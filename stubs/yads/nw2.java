// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only the
// members the app's merged dispatchers call: a loader; each call counts its steps.
// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the app's merged dispatchers call: a task step that counts how often it ran.
package yads;

public class nw2 {
    public int steps;
    public static Object p(nw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object o(nw2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
    public static Object m(nw2 task) { task.steps++; return kotlin.Unit.INSTANCE; }
}
