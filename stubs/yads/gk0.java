// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the member the first commit's SDK pieces call: c() hands out one shared instance.
package yads;

public class gk0 {
    private static final gk0 SHARED = new gk0();

    public static gk0 c() {
        return SHARED;
    }
}
