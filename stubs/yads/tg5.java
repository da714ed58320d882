// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a bundle reader.
package yads;

public final class tg5 {
    public static nx b(android.os.Bundle bundle) { return null; }
}
