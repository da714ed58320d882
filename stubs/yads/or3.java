// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a runs a flush of a wa0.
package yads;

public class or3 {
    public static void a(wa0 target) { target.flushes++; }
}
