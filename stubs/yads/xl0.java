// Stands in for an obfuscated value class of the Yandex Mobile Ads SDK (not on Maven Central) that a
// merged dispatcher hands to a26.
package yads;

public class xl0 {
}
