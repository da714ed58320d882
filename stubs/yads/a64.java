// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central),
// with only the member the app's merged dispatcher ActionCallable calls: a step that counts its runs.
package yads;

public class a64 {
    public int steps;

    public static Object a(a64 target) { target.steps++; return kotlin.Unit.INSTANCE; }
}
