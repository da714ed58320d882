// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a task that runs with a.
package yads;

public interface g2 {
    void a();
}
