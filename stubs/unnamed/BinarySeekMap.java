// Stands in for media3's BinarySearchSeeker as R8 renamed it into the app's package (PsSeekMap): the seeker
// PsSeekMap extends, its timestamp converter, timestamp seeker and search result.
package unnamed;

import java.io.IOException;

public class BinarySeekMap {
    public final TimestampConverter timestampConverter;
    public final TimestampSeeker timestampSeeker;
    public final long durationUs;
    public final long floorTimeUs;
    public final long ceilingTimeUs;
    public final long floorPosition;
    public final long ceilingPosition;
    public final int minimumSearchRange;

    public BinarySeekMap(TimestampConverter timestampConverter, TimestampSeeker timestampSeeker, long durationUs,
            long floorTimeUs, long ceilingTimeUs, long floorPosition, long ceilingPosition, int minimumSearchRange) {
        this.timestampConverter = timestampConverter;
        this.timestampSeeker = timestampSeeker;
        this.durationUs = durationUs;
        this.floorTimeUs = floorTimeUs;
        this.ceilingTimeUs = ceilingTimeUs;
        this.floorPosition = floorPosition;
        this.ceilingPosition = ceilingPosition;
        this.minimumSearchRange = minimumSearchRange;
    }

    /** Converts a seek time to the timestamp searched for. */
    public interface TimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }

    /** Finds, around a position of the input, where a target timestamp lies. */
    public interface TimestampSeeker {
        void startSeek();

        TimestampSearchResult searchForTimestamp(SeekableInput input, long targetTimestamp) throws IOException;
    }

    /** One search step's result: its type, the timestamp found and the position to go on from. */
    public static final class TimestampSearchResult {
        public static final TimestampSearchResult NO_TIMESTAMP_IN_RANGE_RESULT =
                new TimestampSearchResult(-3, -9223372036854775807L, -1);

        public final int type;
        public final long timestampToUpdate;
        public final long bytePositionToUpdate;

        public TimestampSearchResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
            this.type = type;
            this.timestampToUpdate = timestampToUpdate;
            this.bytePositionToUpdate = bytePositionToUpdate;
        }
    }
}
