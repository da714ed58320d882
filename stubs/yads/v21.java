// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the app's merged dispatchers call: a factory applied to a session keeps it as its last one.
package yads;

public final class v21 {
    public static java.util.Map<vg1, dv0> sessions = new java.util.WeakHashMap<>();
    public static Object a(vg1 factory, dv0 session) { sessions.put(factory, session); return kotlin.Unit.INSTANCE; }
}
