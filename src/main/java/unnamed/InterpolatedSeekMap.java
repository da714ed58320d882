/*
 * A seek map built from two parallel arrays and linked by linear interpolation. getSeekPoints
 * clamps a microsecond time to [0, duration] and converts it to milliseconds. It then looks that
 * up in the positions array and returns the matching timesUs value as the seek position. getTimeUs
 * does the reverse lookup and converts the result from milliseconds to microseconds.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import android.util.Pair;

public final class InterpolatedSeekMap implements TimeSeeker {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public InterpolatedSeekMap(final long[] timesUs, final long[] positions, final long durationUs) {
        super();
        this.timesUs = timesUs;
        this.positions = positions;
        long c = durationUs;
        // When the duration equals this marker value, it is taken from the last positions entry,
        // read as milliseconds, so positions must then be non-empty.
        if (durationUs == -9223372036854775807L) {
            c = MediaUtil.msToUs(positions[positions.length - 1]);
        }
        this.durationUs = c;
    }

    // linear interpolation between the two reference points around n
    public static Pair<Long, Long> interpolate(final long n, final long[] array, final long[] array2) {
        // Worked example: array {0, 1000, 2000}, array2 {0, 500, 900}, n 1500. If the search
        // yields index 1, then n2=1000, n3=500, n5=2000 and the ratio is 0.5, giving the pair
        // (1500, 700).
        final int e = MediaUtil.binarySearchFloor(array, n, true);
        final long n2 = array[e];
        final long n3 = array2[e];
        final int n4 = e + 1;
        // At the last index there is no upper neighbour, so the reference pair itself is returned,
        // keyed by array[e] rather than n.
        if (n4 == array.length) {
            return Pair.create(n2, n3);
        }
        final long n5 = array[n4];
        double n6 = 0.0;
        // Equal neighbouring keys leave the ratio at 0, which avoids dividing by zero and yields
        // array2[e].
        if (n5 != n2) {
            n6 = (n - (double)n2) / (n5 - n2);
        }
        return Pair.create(n, (long)(n6 * (array2[n4] - n3)) + n3);
    }

    @Override
    public long getDataEndPosition() {
        return -1L;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(final long n) {
        final Pair<Long, Long> interpolate = interpolate(MediaUtil.usToMs(MediaUtil.constrain(n, 0L, this.durationUs)), this.positions, this.timesUs);
        // The interpolated key goes back to microseconds, and the same point serves as both
        // neighbours of the seek.
        final SeekPoint seekTarget = new SeekPoint(MediaUtil.msToUs((long)interpolate.first), (long)interpolate.second);
        return new SeekMap.SeekPoints(seekTarget, seekTarget);
    }

    @Override
    public long getTimeUs(final long n) {
        return MediaUtil.msToUs((long)interpolate(n, this.timesUs, this.positions).second);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
