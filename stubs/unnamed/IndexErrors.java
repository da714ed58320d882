// Stands in for the renamed index-check helper that the ads SDK's byte-string slicer calls: it throws
// IndexOutOfBoundsException.
package unnamed;

public final class IndexErrors {
    public static void throwOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }
}
