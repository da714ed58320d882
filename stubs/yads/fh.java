// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: binds an nh to a context.
package yads;

public final class fh {
    public static Object a(nh component, android.content.Context context) {
        component.context = context.getApplicationContext();
        return kotlin.Unit.INSTANCE;
    }
}
