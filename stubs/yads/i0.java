// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a source of factory entries.
package yads;

public final class i0 {
    public static n62[] a() { return new n62[0]; }
}
