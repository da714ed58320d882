// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: a component bound to a context.
package yads;

public class nh {
    public android.content.Context context;
}
