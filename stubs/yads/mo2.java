// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: window insets handed to ix2.
package yads;

public class mo2 {
}
