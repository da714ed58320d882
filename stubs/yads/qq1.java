// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: sets a wq1's flag.
package yads;

public final class qq1 {
    public static Object b(wq1 holder, boolean visible) {
        holder.visible = visible;
        return kotlin.Unit.INSTANCE;
    }
    public static java.util.List a(java.util.ArrayList items) { return new java.util.ArrayList(items); }
}
