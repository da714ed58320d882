// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component that counts its callbacks.
package yads;

public class m84 {
    public int calls;
    public static void a(m84 owner) { owner.calls++; }
}
