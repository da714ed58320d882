// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the member the app's merged dispatchers call: c() hands out one shared instance.
package yads;

public class lp3 {
    private static final lp3 SHARED = new lp3();

    public static lp3 c() {
        return SHARED;
    }
}
