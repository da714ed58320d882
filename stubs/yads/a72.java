// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: it hands the receiver the values.
package yads;

public final class a72 {
    public static Object b(unnamed.YadsReceiver receiver, int[] values) { receiver.values = values; return kotlin.Unit.INSTANCE; }
}
