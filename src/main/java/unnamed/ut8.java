/*
 * Passes all seek settings straight to ai0 and supplies TsTimestampReader, which scans a window of
 * 188-byte packets for timestamps of one pid. It peeks bytes from the current input position into
 * a reusable buffer, walks the packets in order, and reports whether the target time lies before,
 * within or past the scanned range.
 */
package unnamed;

import java.io.IOException;

public final class ut8 extends ai0 {
    public ut8(ai0.d converter, ai0.f seeker, long duration, long start, long end, long startPosition, long endPosition, int searchRange) {
        super(converter, seeker, duration, start, end, startPosition, endPosition, searchRange);
    }

    public static final class TsTimestampReader implements ai0.f {
        public final int pid;
        public final kk8 timestampAdjuster;
        public final c86 packetBuffer;

        public TsTimestampReader(int pid, kk8 timestampAdjuster) {
            this.pid = pid;
            this.timestampAdjuster = timestampAdjuster;
            packetBuffer = new c86();
        }

        @Override
        public final void a() {
            byte[] emptyBytes = p19.f;
            c86 buffer = packetBuffer;
            buffer.D(emptyBytes, emptyBytes.length);
        }

        @Override
        public final ai0.e b(y23 input, long targetTime) throws IOException {
            long position = input.getPosition();
            // The window is capped at 112800 bytes and at what remains of the input.
            int min = (int) Math.min(112800L, input.getLength() - position);
            c86 buffer = packetBuffer;
            buffer.C(min);
            input.peekFully(buffer.a, 0, min);
            int limit = buffer.c;
            // This value marks that no timestamp has been found yet, and xz6.c returns it for a
            // packet that has none.
            long lastTimestamp = -9223372036854775807L;
            long lastPacketEnd = -1;
            long lastPacketStart = -1;
            while (true) {
                if (buffer.a() < 188) {
                    break;
                }
                byte[] data = buffer.a;
                int packetStart = buffer.b;
                // Skip ahead to the next sync byte
                while (packetStart < limit && data[packetStart] != 71) {
                    packetStart++;
                }
                // When no byte 71 remains, packetStart reaches limit and the end check below stops
                // the scan.
                int packetEnd = packetStart + 188;
                if (packetEnd > limit) {
                    break;
                }
                long pcr = xz6.c(buffer, packetStart, pid);
                if (pcr != -9223372036854775807L) {
                    long timestamp = timestampAdjuster.b(pcr);
                    // With target 500000: timestamps 300000 then 600000 return 0 at the 300000
                    // packet, while a first timestamp of 600000 returns -1 with that time.
                    if (timestamp > targetTime) {
                        if (lastTimestamp == -9223372036854775807L) {
                            return new ai0.e(-1, timestamp, position);
                        }
                        return new ai0.e(0, -9223372036854775807L, position + lastPacketStart);
                    }
                    // A timestamp up to 100000 below the target counts as a hit, such as 450000
                    // for 500000.
                    if (100000 + timestamp > targetTime) {
                        return new ai0.e(0, -9223372036854775807L, position + packetStart);
                    }
                    lastPacketStart = packetStart;
                    lastTimestamp = timestamp;
                }
                buffer.F(packetEnd);
                lastPacketEnd = packetEnd;
            }
            // Reports the last timestamp with the offset just past the last scanned packet, or
            // ai0.e.d if none was seen.
            return lastTimestamp != -9223372036854775807L ? new ai0.e(-2, lastTimestamp, position + lastPacketEnd) : ai0.e.d;
        }
    }
}
