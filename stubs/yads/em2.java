// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a class-name check.
package yads;

public interface em2 {
    boolean a(String className);
}
