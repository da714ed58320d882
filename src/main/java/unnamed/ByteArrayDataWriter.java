/*
 * Pairs an in-memory byte stream, with an initial capacity of 512 bytes, with a DataOutputStream
 * layered on it, so typed writes collect in bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class ByteArrayDataWriter {
    public final ByteArrayOutputStream bytes;
    public final DataOutputStream dataOut;

    public ByteArrayDataWriter() {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(512);
        this.bytes = byteStream;
        this.dataOut = new DataOutputStream(byteStream);
    }
}
