// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: an app-open ad's load result.
package yads;

public class np3 {
    public boolean loaded;
}
