// Stands in for the R8-renamed interface ama that Shareable extends (obfuscated SDK internals; no members are called).
package unnamed;

public interface ama {
}
