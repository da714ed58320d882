// Stands in for the R8-renamed TimestampAdjuster of a shaded ExoPlayer copy (ut8): b turns a 90 kHz transport
// stream timestamp into microseconds, shifted by the offset.
package unnamed;

public class kk8 {
    public long offsetUs;

    public long b(long pts90Khz) {
        return pts90Khz * 1000000L / 90000L + offsetUs;
    }
}
