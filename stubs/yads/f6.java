// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call: an entry that zc4 adds to a set.
package yads;

public class f6 {
}
