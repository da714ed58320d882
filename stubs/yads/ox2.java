// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central),
// with only the member the app's merged dispatchers call: a loader step that counts how often it ran.
package yads;

public class ox2 {
    public int steps;

    public static Object b(ox2 loader) { loader.steps++; return kotlin.Unit.INSTANCE; }
}
