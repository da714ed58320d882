// Stands in for an obfuscated internal class of the Kochava SDK (not on Maven Central), which the first
// commit lacks: only the type of the job scheduler that JobComponents holds; no member of it is called.
package unnamed;

public interface lf8 {
}
