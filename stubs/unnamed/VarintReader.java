// Stands in for the Matroska extractor's VarintReader (media3 keeps it package-private in its mkv package):
// EbmlReader only creates one.
package unnamed;

public final class VarintReader {
}
