// Stands in for the R8-renamed SubtitleParser of a shaded ExoPlayer copy (mg6): parses bytes into cues with timing.
package unnamed;

public interface q98 {
    void a(byte[] data, int offset, int length, q98.a outputOptions, ff1<wl1> output);

    /** The parser's output options. */
    final class a {
    }
}
