// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a bundle reader.
package yads;

public final class wm4 {
    public static nx a(android.os.Bundle bundle) { return null; }
}
