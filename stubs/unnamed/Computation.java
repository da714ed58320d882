// Stands in for the Yandex Mobile Ads SDK's renamed computation contract (not on Maven Central): compute gives a value.
package unnamed;

public interface Computation {
    Object compute();
}
