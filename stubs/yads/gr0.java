// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the first commit's SDK pieces call: orders integers.
package yads;

public final class gr0 {
    public static int a(Integer first, Integer second) {
        return Integer.compare(first, second);
    }
}
