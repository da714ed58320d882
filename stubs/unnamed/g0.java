// Stands in for the R8-renamed future base g0 that ValueFuture extends (obfuscated SDK internals; no members are called).
package unnamed;

public abstract class g0<V> {
}
