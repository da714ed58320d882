// Stands in for an internal source type of the Kochava SDK (not on Maven Central), which the first commit
// lacks: only the type that SelectionInfo holds; no member of it is called.
package unnamed;

public interface TrackSource {
}
