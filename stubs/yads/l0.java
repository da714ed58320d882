// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the factory entries of a source.
package yads;

public final class l0 {
    public static n62[] a() { return new n62[0]; }
}
