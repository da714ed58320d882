// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the member the app's merged dispatchers call: a loader whose steps count
// how often they ran.
package yads;

public class vu0 {
    public int steps;

    public static Object e0(vu0 loader) {
        loader.steps++;
        return kotlin.Unit.INSTANCE;
    }
}
