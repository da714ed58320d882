// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an entry made from a Bundle.
package yads;

public final class s50 {
    public static nx a(android.os.Bundle bundle) { return new nx(); }
}
