// Stands in for an internal element-handler type of the Kochava SDK (not on Maven Central), which the
// first commit lacks: only the type that ItemHandler extends; no member of it is called.
package unnamed;

public interface ElementHandler<T> {
}
