// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// what the app's merged dispatchers use: a factory that v21 applies to an ad view's session (no members used).
package yads;

public class vg1 {
}
