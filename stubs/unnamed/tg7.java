// Stands in for the R8-renamed seek map tg7 of a shaded ExoPlayer copy (its SeekMap): the members ForwardingSeekMap forwards,
// and the seek-points type a.
package unnamed;

public interface tg7 {
    long getDurationUs();

    a getSeekPoints(long timeUs);

    boolean isSeekable();

    final class a {
    }
}
