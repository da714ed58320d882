// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a predicate.
package yads;

public interface er5 {
    boolean a_7(Object value);
}
