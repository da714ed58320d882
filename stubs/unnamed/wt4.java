// Stands in for the R8-renamed listener type wt4 that ListenerRegistry adds and removes (obfuscated SDK internals; no members are called).
package unnamed;

public interface wt4 {
}
