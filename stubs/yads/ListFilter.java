// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a list predicate.
package yads;

public interface ListFilter {
    boolean acceptsList(java.util.List list);
}
