/*
 * Reads 16-bit values from a ByteBuffer at offset plus a relative index, returning 0 for any index
 * at or beyond length. The constructor also creates the shared IntCompare instance the first time
 * any reader is built.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ShortBufferReader {

    public ByteBuffer buffer;

    public int offset;

    public int vtableSize;

    public int length;

    public ShortBufferReader() {
        if(IntCompare.instance == null) {
            IntCompare.instance = new IntCompare();
        }
    }

    public final int readShort(int i) {
        if(i < length) {
            return buffer.getShort(offset + i);
        } else {
            return 0;
        }
    }
}
