// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a service factory.
package yads;

public final class tx2 {
    public static Object g() { return kotlin.Unit.INSTANCE; }

    public static Object d() { return kotlin.Unit.INSTANCE; }

    public static Object b(tx2 factory) { return kotlin.Unit.INSTANCE; }
}
