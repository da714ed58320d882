// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: a holder of a visibility flag.
package yads;

public class wq1 {
    public boolean visible;
}
