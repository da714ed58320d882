// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component that keeps its last argument.
package yads;

public class im5 {
    public zt1 last;
    public static Object b(im5 target, zt1 argument) { target.last = argument; return kotlin.Unit.INSTANCE; }
}
