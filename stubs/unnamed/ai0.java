// Stands in for the R8-renamed BinarySearchSeeker of a shaded ExoPlayer copy (ut8): the seeker ut8 extends, its
// timestamp converter d, timestamp seeker f and search result e.
package unnamed;

import java.io.IOException;

public class ai0 {
    public final d a;
    public final f b;
    public final long durationUs;
    public final long floorTimeUs;
    public final long ceilingTimeUs;
    public final long floorPosition;
    public final long ceilingPosition;
    public final int minimumSearchRange;

    public ai0(d converter, f seeker, long duration, long start, long end, long startPosition, long endPosition,
            int searchRange) {
        this.a = converter;
        this.b = seeker;
        this.durationUs = duration;
        this.floorTimeUs = start;
        this.ceilingTimeUs = end;
        this.floorPosition = startPosition;
        this.ceilingPosition = endPosition;
        this.minimumSearchRange = searchRange;
    }

    /** Converts a seek time to the timestamp searched for. */
    public interface d {
        long a(long timeUs);
    }

    /** Finds, around a position of the input, where a target timestamp lies. */
    public interface f {
        void a();

        e b(y23 input, long targetTime) throws IOException;
    }

    /** One search step's result: its type, the timestamp found and the position to go on from. */
    public static final class e {
        public static final e d = new e(-3, -9223372036854775807L, -1);

        public final int a;
        public final long b;
        public final long c;

        public e(int type, long timestamp, long position) {
            this.a = type;
            this.b = timestamp;
            this.c = position;
        }
    }
}
