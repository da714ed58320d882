// Stands in for an internal item type of the Kochava SDK (not on Maven Central), which the first commit
// lacks: only the type that ItemHandler names; no member of it is called.
package unnamed;

public interface HandlerItem {
}
