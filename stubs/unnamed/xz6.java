// Stands in for the R8-renamed TsUtil of a shaded ExoPlayer copy (ut8), with only the member it calls: c reads a
// packet's PCR; this stand-in finds none (-9223372036854775807, the no-timestamp value).
package unnamed;

public final class xz6 {
    public static long c(c86 packet, int startOfPacket, int pcrPid) {
        return -9223372036854775807L;
    }
}
