/*
 * Implements TimeSeeker with a duration held in a public field, a data end position of zero and
 * seekability always reported as true.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public final class SimpleSeekMap implements TimeSeeker {
    /**
     * Microseconds, returned unchanged by getDurationUs and 0 until a caller sets it.
     */
    public long durationUs;

    @Override
    public final long getDataEndPosition() {
        return 0L;
    }

    public final boolean hasSeekPoint(long timeUs) {
        throw null;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        SeekSearch.find(null, timeUs);
        throw null;
    }

    @Override
    public final long getTimeUs(long position) {
        SeekSearch.find(null, position);
        throw null;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
