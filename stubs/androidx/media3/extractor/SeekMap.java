// Stands in for media3's SeekMap (media3 is not served by Maven Central): the members UnknownDurationSeekMap implements and
// the SeekPoints pair it returns.
package androidx.media3.extractor;

public interface SeekMap {
    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    boolean isSeekable();

    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}
