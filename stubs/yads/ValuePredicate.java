// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a predicate on longs.
package yads;

public interface ValuePredicate {
    boolean isValidLong(Object value);
}
