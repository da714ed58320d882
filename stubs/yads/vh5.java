// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central),
// with only the member the app's merged dispatchers call: it keeps the last time value handed to it.
package yads;

public class vh5 {
    public long last;

    public static Object a(vh5 loader, long value) {
        loader.last = value;
        return kotlin.Unit.INSTANCE;
    }
}
