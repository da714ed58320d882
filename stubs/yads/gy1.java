// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: orders items by their order.
package yads;

public final class gy1 {
    public static int a(dy1 first, dy1 second) { return Integer.compare(first.order, second.order); }
}
