// Stands in for a renamed internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a provider.
package unnamed;

public interface wr6<T> {
    T get();
}
