/*
 * Seek map that reports an unknown duration but still claims to be seekable. It maps any requested
 * time to a seek point at byte position 0.
 */
package unnamed;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap;

public final class UnknownDurationSeekMap implements SeekMap {
    @Override
    public final long getDurationUs() {
        // Equals Long.MIN_VALUE + 1, the media library's unset-time marker, so the duration reads
        // as unknown.
        return -9223372036854775807L;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // The same point is used as both the first and second seek point. For example, a request
        // for 5,000,000 µs yields time 5,000,000 at position 0, so every seek restarts from the
        // start of the data.
        SeekPoint point = new SeekPoint(timeUs, 0L);
        return new SeekMap.SeekPoints(point, point);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
