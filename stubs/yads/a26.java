// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the member the app's merged dispatchers call: a handler that keeps the last value it was given.
package yads;

public class a26 {
    public xl0 last;

    public static Object a(a26 handler, xl0 value) { handler.last = value; return kotlin.Unit.INSTANCE; }
}
