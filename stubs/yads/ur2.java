// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: it keeps the application context it is handed.
package yads;

import android.content.Context;

public final class ur2 {
    public static Context context;

    public static Object a(Context given) { context = given.getApplicationContext(); return kotlin.Unit.INSTANCE; }
    public static Object a(unnamed.TaskJob job) { job.steps++; return kotlin.Unit.INSTANCE; }
}
