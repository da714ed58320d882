// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only what the app's merged dispatchers use: an event that a store (ur5) is handed.
package yads;

public class nr5 {
}
