// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the app's merged dispatchers call: a mapper that gives back the value it is handed.
package yads;

public final class eo1 {
    public static Object b(Object value) { return value; }
}
