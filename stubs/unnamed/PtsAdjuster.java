// Stands in for media3's TimestampAdjuster as R8 renamed it into the app's package (PsSeekMap): turns a 90 kHz
// timestamp into microseconds, shifted by the offset.
package unnamed;

public class PtsAdjuster {
    public long offsetUs;

    public long adjustTimestamp(long pts90Khz) {
        return pts90Khz * 1000000L / 90000L + offsetUs;
    }
}
