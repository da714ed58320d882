// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: a value handed to jb0.
package yads;

public class kz3 {
}
