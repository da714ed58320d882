// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a(), b() and c() hand out one shared instance.
package yads;

public class gk0 {
    private static final gk0 SHARED = new gk0();

    public static gk0 c() {
        return SHARED;
    }

    public static gk0 a() {
        return SHARED;
    }

    public static gk0 b() {
        return SHARED;
    }
}
