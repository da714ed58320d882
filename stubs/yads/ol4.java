// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component that counts its callbacks.
package yads;

public class ol4 {
    public int calls;
    public static void c(ol4 owner) { owner.calls++; }
}
