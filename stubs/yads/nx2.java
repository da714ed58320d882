// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: a loader whose steps
// count how often they ran.
package yads;

public class nx2 {
    public int steps;

    public static Object b(nx2 loader) {
        loader.steps++;
        return kotlin.Unit.INSTANCE;
    }
}
