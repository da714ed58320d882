// Stands in for the Matroska extractor as R8 renamed it into the app's package: only the listener type that
// EbmlReader holds (media3's EbmlProcessor, package-private there).
package unnamed;

public final class MatroskaExtractor {
    public interface Listener {
    }
}
