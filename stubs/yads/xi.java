// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: applies a two-argument function.
package yads;

public final class xi {
    public static Object a(kotlin.jvm.functions.Function2 function, Object first, Object second) { return function.invoke(first, second); }
}
