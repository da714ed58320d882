// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the member the app's merged dispatchers call: a task step that counts how often it ran.
package yads;

public class js2 {
    public int steps;

    public static Object a(js2 task) {
        task.steps++;
        return kotlin.Unit.INSTANCE;
    }

    public static Object b(js2 task) {
        task.steps++;
        return kotlin.Unit.INSTANCE;
    }
}
