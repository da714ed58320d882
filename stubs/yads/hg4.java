// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central),
// with only the member the app's merged dispatchers call: a supplier of a new hg4.
package yads;

public class hg4 {
    public static Object a() {
        return new hg4();
    }
}
