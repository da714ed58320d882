/*
 * Implements zg7 with a public, settable durationUs that getDurationUs returns, isSeekable always
 * true and a() always 0.
 */
package unnamed;

public final class PlaceholderSeekMap implements zg7 {

    /**
     * Starts at 0 until assigned, and getDurationUs reports whatever value was last set.
     */
    public long durationUs;

    @Override
    public final long a() {
        return 0L;
    }

    public final boolean coversTime(long timeUs) {
        throw null;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final tg7.a getSeekPoints(long timeUs) {
        p19.c(null, timeUs);
        throw null;
    }

    @Override
    public final long getTimeUs(long position) {
        p19.c(null, position);
        throw null;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
