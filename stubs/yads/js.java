// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a supplier of a list.
package yads;

public interface js {
    java.util.List a();
}
