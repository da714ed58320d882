// Stands in for an obfuscated value class of the Yandex Mobile Ads SDK (not on Maven Central): the
// event the app's merged dispatchers hand to an SDK loader.
package yads;

public class r9 {
}
