// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: hands events to their receiver.
package yads;

public final class rn0 {
    public static void b(cf target, int index, ef event) { target.index = index; target.event = event; }
    public static void a(cf target, boolean enabled, int code, ef event) { target.enabled = enabled; target.index = code; target.event = event; }
}
