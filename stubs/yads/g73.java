// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the activity it is given.
package yads;

public class g73 {
    public android.app.Activity activity;
    public static void a(g73 owner, android.app.Activity activity) { owner.activity = activity; }
}
