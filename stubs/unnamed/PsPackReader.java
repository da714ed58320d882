// Stands in for media3's PsDurationReader as R8 renamed it into the app's package (PsSeekMap), with only the member
// it calls: readScrTimestamp reads the system clock reference of a pack header that starts at the buffer's position,
// or gives -9223372036854775807 (no timestamp) when too few bytes are left or the marker bits are wrong.
package unnamed;

public final class PsPackReader {
    public static long readScrTimestamp(ByteScanBuffer buffer) {
        int start = buffer.position;
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scr = new byte[9];
        System.arraycopy(buffer.data, start, scr, 0, 9);
        buffer.setPosition(start);
        if ((scr[0] & 0xC4) != 0x44 || (scr[2] & 0x04) != 0x04 || (scr[4] & 0x04) != 0x04
                || (scr[5] & 0x01) != 0x01 || (scr[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((long) scr[0] & 0x38) >> 3) << 30
                | ((long) scr[0] & 0x03) << 28
                | ((long) scr[1] & 0xFF) << 20
                | (((long) scr[2] & 0xF8) >> 3) << 15
                | ((long) scr[2] & 0x03) << 13
                | ((long) scr[3] & 0xFF) << 5
                | ((long) scr[4] & 0xF8) >> 3;
    }
}
